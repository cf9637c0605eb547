package com.jalvolia.marketingplatformsdk.promostrapline.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

/**
 * Promo strapline analytics events
 *
 */
object PromoStraplineAnalyticsBuilder {

    // Event names
    const val STRAPLINE_MOUNTED = "StraplinePromoMounted"
    /**
     * These strings are the emitted event names, so changing one changes what is recorded.
     * STRAPLINE_REFRESH has no "Promo" in its value, unlike the others.
     */
    const val STRAPLINE_ERROR = "StraplinePromoError"
    const val STRAPLINE_LOADING = "StraplinePromoLoading"
    const val STRAPLINE_SET = "StraplinePromoSet"
    const val STRAPLINE_REFRESH = "StraplineRefresh"

    // Promotion context
    const val STRAPLINE_CARD_PROMOTION_CONTEXT = "Strapline Card"

    /**
     * Returns view mounted event
     *
     */
    fun buildViewMountedEvent(): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(STRAPLINE_MOUNTED)
    }

    /**
     * Returns error event
     *
     * @param message - error message
     * @param stackTrace - error stacktrace
     */
    fun buildErrorEvent(message: String?, stackTrace: String?): OmnomEvent {
        return MPAnalyticsBuilder.buildErrorEvent(STRAPLINE_ERROR, message, stackTrace)
    }

    /**
     * Returns promos loading event
     *
     */
    fun buildPromosLoadingEvent(): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(STRAPLINE_LOADING)
    }

    /**
     * Returns set promos event
     *
     * @param promos - set of promos
     */
    fun buildSetPromosEvent(promos: StraplinePromotions): OmnomEvent {
        // Only the promotion ids are sent, in the order of promos.items. An empty list still
        // produces the event, with no ids.
        return MPAnalyticsBuilder.buildSetPromosEvent(STRAPLINE_SET, promos.items.map { it.promotionId })
    }

    /**
     * Returns refresh event
     *
     */
    fun buildRefreshedEvent(): OmnomEvent {
        return MPAnalyticsBuilder.buildEvent(STRAPLINE_REFRESH)
    }

    /**
     * Returns promo impressed event
     *
     * @param promoId - id of the promo
     */
    fun buildPromoImpressedEvent(promoId: Int): OmnomEvent {
        // This uses the shared "PromotionImpression" name rather than a strapline constant. The id
        // is sent as its decimal string, so 42 becomes "42".
        return MPAnalyticsBuilder.buildEvent(
            "PromotionImpression",
            mapOf("PromotionId" to promoId.toString())
        )
    }

    /**
     * Returns promo impressed event
     *
     * @param analyticsProperties - promotion analytics properties
     */
    fun buildImpressedEvent(analyticsProperties: PromotionAnalyticsProperties): OmnomEvent {
        // Unlike buildPromoImpressedEvent, this passes the full analytics properties instead of
        // just an id.
        return MPAnalyticsBuilder.buildPromotionImpressedEvent(analyticsProperties)
    }

    /**
     * Returns promo redirect event
     *
     * @param mobileRedirectLink - link the user was redirected to
     * @param analyticsProperties - promotion analytics properties
     */
    fun buildRedirectEvent(mobileRedirectLink: String?, analyticsProperties: PromotionAnalyticsProperties?): OmnomEvent
    {
        // Both arguments may be null and are passed on unchanged, with no defaults applied here.
        return MPAnalyticsBuilder.buildRedirectEvent(mobileRedirectLink, analyticsProperties)
    }
}
