/*
 * Defines the closed set of events the promo carousel dispatches through the redux Action
 * interface: card loading and its outcome, refresh and mount, impressions, opt-in stages, failures
 * and redirects. Because the class is sealed, a when expression over these actions can be
 * exhaustive, so a new subtype must be handled wherever one is used.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.action

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.redux.Action

/**
 * Redux actions for the promo carousel.
 */
sealed class PromoCarouselAction : Action {
    data class OnSetPromoCard(val promos: CarouselCardPromotions) : PromoCarouselAction()
    object OnPromoCardLoading : PromoCarouselAction()
    /**
     * Both fields are nullable, so an error can be reported with neither a message nor a trace.
     */
    data class OnPromoCardError(
        val message: String?,
        val stackTrace: String?
    ) : PromoCarouselAction()
    object OnRefreshCarousel : PromoCarouselAction()
    data class OnCarouselMounted(
        val product: MPProduct,
        val blitzProduct: MPProduct,
        val totalPromoCards: Int,
        val zone: String
    ) : PromoCarouselAction()
    data class OnPromoImpressed(val analyticsProperties: PromotionAnalyticsProperties) : PromoCarouselAction()
    data class OnEndCapImpressed(val analyticsProperties: PromotionAnalyticsProperties) : PromoCarouselAction()
    /**
     * Here and in the next two actions, redirectUrl defaults to null, but analyticsProperties has
     * no default and must be passed, even when it is null.
     */
    data class OnOptInInitiated(val promotionId: Int, val redirectUrl: String? = null, val analyticsProperties: PromotionAnalyticsProperties?) : PromoCarouselAction()
    data class OnOptInAttempted(val promotionId: Int, val redirectUrl: String? = null, val analyticsProperties: PromotionAnalyticsProperties?) : PromoCarouselAction()
    data class OnOptInSucceeded(val promotionId: Int, val redirectUrl: String? = null, val analyticsProperties: PromotionAnalyticsProperties?) : PromoCarouselAction()
    /**
     * Unlike OnPromoCardError, this keeps the Throwable itself rather than text taken from it.
     */
    data class OnPromoOptInFailure(val exception: Throwable, val analyticsProperties: PromotionAnalyticsProperties?) : PromoCarouselAction()
    data class OnPromoImageLoadError(val analyticsProperties: PromotionAnalyticsProperties?, val message: String) : PromoCarouselAction()
    data class OnRedirectUrl(val mobileRedirectLink: String?, val analyticsProperties: PromotionAnalyticsProperties?) : PromoCarouselAction()
}
