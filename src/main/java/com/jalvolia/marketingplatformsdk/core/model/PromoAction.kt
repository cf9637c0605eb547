/*
 * Models what a promotion button does: open a details page, opt in with an optional follow-up
 * redirect, or redirect. Because the interface is sealed, callers can handle the three cases
 * exhaustively.
 */
package com.jalvolia.marketingplatformsdk.core.model

import java.net.URL

sealed interface PromoAction {

    val buttonText: String?
    val promotionId: Int

    data class PromoDetailsAction(
        override val promotionId: Int,
        override val buttonText: String?,
        val url: URL
    ) : PromoAction

    data class OptInAction(
        override val promotionId: Int,
        override val buttonText: String?,
        val url: String,
        val redirectUrl: String? = null
    ) : PromoAction

    data class RedirectAction(
        override val promotionId: Int,
        override val buttonText: String? = null,
        val url: String
    ) : PromoAction
}
