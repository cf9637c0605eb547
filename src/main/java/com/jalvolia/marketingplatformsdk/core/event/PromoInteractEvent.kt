/*
 * Defines the closed set of interaction events a promo view reports, so a `when` over
 * PromoInteractEvent can cover every case without an else branch. Opt-in, details and redirect
 * events accept null analytics properties, while impression and image-failure events require them.
 */
package com.jalvolia.marketingplatformsdk.core.event

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import java.net.URL

sealed interface PromoInteractEvent {
    /**
     * url and redirectUrl default to null, so callers may construct this with only promotionId and
     * analyticsProperties.
     */
    data class OnPromoOptIn(
        val promotionId: Int,
        val url: String? = null,
        val redirectUrl: String? = null,
        val analyticsProperties: PromotionAnalyticsProperties?,
    ) : PromoInteractEvent

    /**
     * Takes an already parsed java.net.URL, unlike the String urls in OnPromoOptIn and
     * OnUserRedirect.
     */
    data class OnOpenPromoDetails(val url: URL, val analyticsProperties: PromotionAnalyticsProperties?) :
        PromoInteractEvent

    /**
     * isEndCap defaults to false, so it need only be passed when it is true.
     */
    data class OnPromoImpressed(
        val analyticsProperties: PromotionAnalyticsProperties,
        val isEndCap: Boolean = false,
    ) : PromoInteractEvent

    // Emitted when the image fails to load.
    data class OnPromoImageLoadFailure(
        val analyticsProperties: PromotionAnalyticsProperties,
        val message: String,
    ) : PromoInteractEvent

    // Emitted when the promo view state changes.
    data class OnViewStateChange(val viewState: PromoViewState) : PromoInteractEvent

    data class OnUserRedirect(
        val promotionId: Int,
        val mobileRedirectLink: String?,
        val analyticsProperties: PromotionAnalyticsProperties?,
    ) : PromoInteractEvent
}
