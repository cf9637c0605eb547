/*
 * Builds tracking events for the promo detail view by passing an event name, the fixed label "View
 * Terms" and optional promotion properties to MPAnalyticsBuilder.buildPromotionEvent. Open, tap
 * and close events carry the caller's properties, while error events carry none.
 */
package com.jalvolia.marketingplatformsdk.promodetail.analytics

import com.jalvolia.marketingplatformsdk.analytics.MPAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.promodetail.exception.PromoDetailWebViewHttpException
import com.jalvolia.marketingplatformsdk.promodetail.exception.PromoDetailWebViewLoadException
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

/**
 * Analytics builder for promo detail events.
 */
internal object PromoDetailAnalyticsBuilder {

	const val DETAIL_OPEN = "DetailsViewOpened"
	const val DETAIL_CLOSED = "DetailsViewClosed"
	const val DETAIL_LOAD_ERROR = "PromoDetailLoadError"
	const val DETAIL_HTTP_ERROR = "PromoDetailHttpError"
	const val DETAIL_UNKNOWN_ERROR = "PromoDetailUnknownError"

	fun buildOpenEvent(analyticsProperties: PromotionAnalyticsProperties?): OmnomEvent {
		return MPAnalyticsBuilder.buildPromotionEvent(DETAIL_OPEN, "View Terms", analyticsProperties)
	}

	/**
	 * The tap event name is the literal "Tap" rather than one of the constants above.
	 */
	fun buildTapEvent(analyticsProperties: PromotionAnalyticsProperties?): OmnomEvent {
		return MPAnalyticsBuilder.buildPromotionEvent("Tap", "View Terms", analyticsProperties)
	}

	fun buildClosedEvent(analyticsProperties: PromotionAnalyticsProperties?): OmnomEvent {
		return MPAnalyticsBuilder.buildPromotionEvent(DETAIL_CLOSED, "View Terms", analyticsProperties)
	}

	/**
	 * Picks the event name from the exception's runtime type: a load exception maps to
	 * DETAIL_LOAD_ERROR, an HTTP exception to DETAIL_HTTP_ERROR, and any other Throwable to
	 * DETAIL_UNKNOWN_ERROR.
	 */
	fun buildErrorEvent(exception: Throwable): OmnomEvent {
		val event = when (exception) {
			is PromoDetailWebViewLoadException -> DETAIL_LOAD_ERROR
			is PromoDetailWebViewHttpException -> DETAIL_HTTP_ERROR
			else -> DETAIL_UNKNOWN_ERROR
		}
		// Properties are null here, so error events never identify the promotion.
		return MPAnalyticsBuilder.buildPromotionEvent(event, "View Terms", null)
	}
}
