/*
 * Carries an optional mobile redirect link, named BUTTON_REDIRECT by its companion.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.model

internal data class ButtonRedirectResponse(
    val mobileRedirectLink: String? = null
) {
    companion object {
        const val NAME = "BUTTON_REDIRECT"
    }
}
