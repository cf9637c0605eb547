/*
 * Turns inline promo lifecycle steps (loading, mounted, set, refresh, error) and opt-in
 * interactions into analytics events by delegating each one to MPAnalyticsBuilder. Lifecycle
 * events use the local names declared below. The opt-in attempted, succeeded and tap events share
 * one private helper, which attaches the same CTA properties to each. The opt-in failure and
 * redirect events go to dedicated MPAnalyticsBuilder builders instead.
 */
package com.jalvolia.marketingplatformsdk.promoinline.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions

object PromoInlineAnalyticsBuilder {

    const val INLINE_CARD_PROMOTION_CONTEXT = "Inline Cards"
    const val INLINE_PROMO_ERROR = "InlinePromoError"
    const val INLINE_PROMO_MOUNTED = "InlinePromoMounted"
    const val INLINE_PROMO_LOADING = "InlinePromoLoading"
    const val INLINE_PROMO_SET = "InlinePromoSet"
    const val INLINE_REFRESH = "InlineRefresh"
    const val PROMO_CTA = "PromoCta"

    /**
     * Both arguments are nullable and are passed through unchanged under the INLINE_PROMO_ERROR
     * name.
     */
    fun buildErrorEvent(message: String?, stackTrace: String?) =
        MPAnalyticsBuilder.buildErrorEvent(
            localEventName = INLINE_PROMO_ERROR,
            message = message,
            stackTrace = stackTrace
        )

    fun buildImpressedEvent(analyticsProperties: PromotionAnalyticsProperties) =
        MPAnalyticsBuilder.buildPromotionImpressedEvent(analyticsProperties)

    fun buildLoadingEvent() = MPAnalyticsBuilder.buildEvent(INLINE_PROMO_LOADING)

    fun buildMountedEvent() = MPAnalyticsBuilder.buildEvent(localEventName = INLINE_PROMO_MOUNTED)

    fun buildOptInAttemptedEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        buildInlinePromotionEvent(
            eventName = "OptInAttempted",
            action = "Opt In",
            analyticsProperties = analyticsProperties
        )

    /**
     * The exception is turned into its message, which may be null, and its full stack trace as
     * text. The promotion properties travel with them.
     */
    fun buildOptInFailedEvent(
        exception: Throwable,
        analyticsProperties: PromotionAnalyticsProperties?
    ) = MPAnalyticsBuilder.buildPromotionErrorEvent(
        eventName = "OptInFailed",
        message = exception.message,
        stackTrace = exception.stackTraceToString(),
        analyticsProperties = analyticsProperties
    )

    fun buildOptInSucceededEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        buildInlinePromotionEvent(
            eventName = "OptInSucceeded",
            action = "Opt In",
            analyticsProperties = analyticsProperties
        )

    /**
     * Records a tap under the event name "Tap" but with the same "Opt In" action as the attempt
     * and success events, so the opt-in events differ only by their event name.
     */
    fun buildOptInTapEvent(analyticsProperties: PromotionAnalyticsProperties?) =
        buildInlinePromotionEvent(
            eventName = "Tap",
            action = "Opt In",
            analyticsProperties = analyticsProperties
        )

    fun buildRedirectEvent(
        mobileRedirectLink: String?,
        analyticsProperties: PromotionAnalyticsProperties?
    ) = MPAnalyticsBuilder.buildRedirectEvent(
        mobileRedirectLink = mobileRedirectLink,
        analyticsProperties = analyticsProperties,
    )

    fun buildRefreshEvent() =
        MPAnalyticsBuilder.buildEvent(localEventName = INLINE_REFRESH)

    /**
     * Sends the promotion IDs in the same order as promos.items; if there are no items, the list
     * of IDs is empty.
     */
    fun buildSetEvent(promos: InlinePromotions) = MPAnalyticsBuilder.buildSetPromosEvent(
        localEventName = INLINE_PROMO_SET,
        promoIds = promos.items.map { it.promotionId },
    )

    /**
     * A new mutable map is built on each call, so properties added for one event never leak into
     * another.
     */
    private fun buildInlinePromotionEvent(
        eventName: String,
        action: String,
        analyticsProperties: PromotionAnalyticsProperties?
    ) = MPAnalyticsBuilder.buildPromotionEvent(
        eventName = eventName,
        action = action,
        analyticsProperties = analyticsProperties,
        eventProps = mutableMapOf<String, Any>().also {
            // Every event built through this helper is tagged with a Label element type and the
            // PROMO_CTA target.
            it["ELEMENTTYPE"] = "Label"
            it["TARGET"] = PROMO_CTA
        }
    )
}
