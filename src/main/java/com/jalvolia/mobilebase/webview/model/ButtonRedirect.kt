/*
 * Pairs a web and a mobile redirect link, and @Keep stops shrinkers from renaming or removing it.
 */
package com.jalvolia.mobilebase.webview.model

import androidx.annotation.Keep

@Keep
data class ButtonRedirect(
    val webRedirectLink: String,
    val mobileRedirectLink: String
) {
    companion object {
        const val NAME = "BUTTON_REDIRECT"
    }
}
