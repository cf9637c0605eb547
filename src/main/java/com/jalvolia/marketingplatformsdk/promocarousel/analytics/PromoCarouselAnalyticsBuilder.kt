/*
 * Turns promo carousel lifecycle moments and promotion interactions into OmnomEvent values for
 * tracking. It keeps no state of its own. Each method makes a single call to MPAnalyticsBuilder,
 * passing caller data and, in all but the redirect builder, an event name from the constants below
 * or a string literal, and returns that result.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

object PromoCarouselAnalyticsBuilder {

    /**
     * Event names for the carousel's own events, passed as the first argument to the shared
     * builders.
     */
    const val SET_CAROUSEL_PROMO_CARD = "SetPromoCard"
    const val REFRESH_CAROUSEL = "RefreshCarousel"
    internal const val CAROUSEL_CARD_PROMOTION_CONTEXT = "Carousel Cards"
    const val CAROUSEL_MOUNTED = "CarouselMounted"
    const val PROMO_CARD_ERROR = "PromoCardError"
    const val IMAGE_LOAD_ERROR = "PromoCardImageLoadError"
    const val PROMO_CARD_LOADING = "PromoCardLoading"

    /**
     * Both message and stack trace may be null and are passed through unchanged under
     * PROMO_CARD_ERROR.
     */
    fun buildErrorEvent(message: String?, stackTrace: String?): OmnomEvent {
        return MPAnalyticsBuilder.buildErrorEvent(
            PROMO_CARD_ERROR,
            message,
            stackTrace
        )
    }

    fun buildSetPromoEvent(
        promos: CarouselCardPromotions
    ): OmnomEvent {
        // Keeps only the ids, in item order, so an empty promotion list yields an event with an
        // empty id list.
        val promoList = promos.items.map { it.promotionId }
        return MPAnalyticsBuilder.buildSetPromosEvent(SET_CAROUSEL_PROMO_CARD, promoList)
    }

    /**
     * Flattens the throwable into its message and full stack trace text, so callers need not
     * format it.
     */
    fun buildOptInFailedEvent(
        exception: Throwable,
        analyticsProperties: PromotionAnalyticsProperties?
    ) = MPAnalyticsBuilder.buildPromotionErrorEvent(
        "OptInFailed",
        exception.message,
        exception.stackTraceToString(),
        analyticsProperties
    )

    /**
     * This and the next two builders share the "Opt In" second argument and differ only in their
     * event name.
     */
    fun buildOptInTapPromoEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        MPAnalyticsBuilder.buildPromotionEvent(
            "Tap",
            "Opt In",
            analyticsProperties
        )

    fun buildOptInAttemptedEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        MPAnalyticsBuilder.buildPromotionEvent(
            "OptInAttempted",
            "Opt In",
            analyticsProperties
        )

    fun buildOptInSucceededEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        MPAnalyticsBuilder.buildPromotionEvent(
            "OptInSucceeded",
            "Opt In",
            analyticsProperties
        )

    fun buildRedirectEvent(
        mobileRedirectLink: String?,
        analyticsProperties: PromotionAnalyticsProperties?
    ) = MPAnalyticsBuilder.buildRedirectEvent(
        mobileRedirectLink,
        analyticsProperties
    )

    /**
     * Unlike the other promotion builders, this one requires non-null analytics properties.
     */
    fun buildImpressedEvent(analyticsProperties: PromotionAnalyticsProperties) =
        MPAnalyticsBuilder.buildPromotionImpressedEvent(analyticsProperties)

    fun buildRefreshedEvent(): OmnomEvent = MPAnalyticsBuilder.buildEvent(
        REFRESH_CAROUSEL
    )

    fun buildMountedEvent(): OmnomEvent = MPAnalyticsBuilder.buildEvent(
        CAROUSEL_MOUNTED
    )

    /**
     * Named arguments skip the second positional parameter, leaving it at its default, and the
     * message is sent under the "MESSAGE" key.
     */
    fun buildPromoImageLoadError(
        analyticsProperties: PromotionAnalyticsProperties?,
        message: String
    ): OmnomEvent = MPAnalyticsBuilder.buildPromotionEvent(
        IMAGE_LOAD_ERROR,
        analyticsProperties = analyticsProperties,
        eventProps = mapOf("MESSAGE" to message)
    )

    /**
     * Like the refresh and mounted events, this carries only its name and no promotion properties.
     */
    fun buildLoadingEvent(): OmnomEvent = MPAnalyticsBuilder.buildEvent(
        PROMO_CARD_LOADING
    )
}
