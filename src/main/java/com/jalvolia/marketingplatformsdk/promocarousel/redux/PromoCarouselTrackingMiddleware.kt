/*
 * Sends analytics events for promo carousel actions through the tracking manager, then hands every
 * action on to the next middleware unchanged. The events for promo impressions and the end-cap
 * impression are sent only once each, using state held by this class instance. A refresh action
 * clears that state, so impressions are reported again after a reload. Actions the `when` does not
 * list are passed on without tracking.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.redux

import com.jalvolia.marketingplatformsdk.promocarousel.analytics.PromoCarouselAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

/**
 * Each instance keeps its own impression record, so one instance should serve one carousel.
 */
class PromoCarouselTrackingMiddleware(
    private val trackingManager: TrackingManager
) {
    /**
     * Promo IDs whose impression has already been reported. An ID is added once and stays until a
     * refresh clears the set.
     */
    private val trackedImpressions: MutableSet<Int> = mutableSetOf()

    /**
     * Becomes true after the first end-cap impression event and resets only on refresh.
     */
    private var isEndCapImpressed: Boolean = false

    /**
     * Each call builds a new middleware function, but all of them share this instance's impression
     * set and end-cap flag.
     */
    operator fun invoke(): (Store<PromoCarouselState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        return createMiddleware { _, next, action ->
            when (action) {
                is PromoCarouselAction.OnCarouselMounted -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildMountedEvent())
                }

                is PromoCarouselAction.OnPromoCardLoading -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildLoadingEvent())
                }

                is PromoCarouselAction.OnSetPromoCard -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildSetPromoEvent(action.promos))
                }

                is PromoCarouselAction.OnPromoCardError -> {
                    trackingManager.trackEvent(
                        PromoCarouselAnalyticsBuilder.buildErrorEvent(
                            action.message,
                            action.stackTrace
                        )
                    )
                }

                is PromoCarouselAction.OnPromoOptInFailure -> {
                    trackingManager.trackEvent(
                        PromoCarouselAnalyticsBuilder.buildOptInFailedEvent(
                            action.exception,
                            action.analyticsProperties
                        )
                    )
                }

                is PromoCarouselAction.OnOptInInitiated -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildOptInTapPromoEvent(action.analyticsProperties))
                }

                is PromoCarouselAction.OnRefreshCarousel -> {
                    // Clearing both records lets the same promos and end cap report impressions
                    // again. For example, if promo 12 is impressed, the carousel refreshes, and
                    // promo 12 is impressed again, two events are sent.
                    trackedImpressions.clear()
                    isEndCapImpressed = false
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildRefreshedEvent())
                }

                is PromoCarouselAction.OnEndCapImpressed -> {
                    // Repeated end-cap impressions before a refresh send nothing.
                    if (!isEndCapImpressed) {
                        isEndCapImpressed = true
                        trackingManager.trackEvent(
                            PromoCarouselAnalyticsBuilder.buildImpressedEvent(
                                action.analyticsProperties
                            )
                        )
                    }
                }

                is PromoCarouselAction.OnPromoImpressed -> {
                    // If there is no promotion ID, no event is sent and nothing is recorded. The
                    // ID is converted to Int and used as the key for skipping repeats.
                    action.analyticsProperties.promotionId?.let { id ->
                        val promoId = id.toInt()
                        // A second impression of the same promo before a refresh sends no event.
                        if (!trackedImpressions.contains(promoId)) {
                            trackedImpressions.add(promoId)
                            trackingManager.trackEvent(
                                PromoCarouselAnalyticsBuilder.buildImpressedEvent(
                                    action.analyticsProperties
                                )
                            )
                        }
                    }
                }

                is PromoCarouselAction.OnOptInAttempted -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildOptInAttemptedEvent(action.analyticsProperties))
                }

                is PromoCarouselAction.OnOptInSucceeded -> {
                    trackingManager.trackEvent(PromoCarouselAnalyticsBuilder.buildOptInSucceededEvent(action.analyticsProperties))
                }

                is PromoCarouselAction.OnRedirectUrl -> {
                    trackingManager.trackEvent(
                        PromoCarouselAnalyticsBuilder.buildRedirectEvent(
                            action.mobileRedirectLink,
                            action.analyticsProperties
                        )
                    )
                }

                is PromoCarouselAction.OnPromoImageLoadError -> {
                    trackingManager.trackEvent(
                        PromoCarouselAnalyticsBuilder.buildPromoImageLoadError(
                            action.analyticsProperties,
                            action.message
                        )
                    )
                }

                else -> {
                    // Nothing to do for other actions
                }
            }
            // Tracking runs before the action reaches later middleware and reducers. This call
            // runs for matched and unmatched actions alike, so leaving it out would stop actions
            // from reaching the store.
            next(action)
        }
    }
}
