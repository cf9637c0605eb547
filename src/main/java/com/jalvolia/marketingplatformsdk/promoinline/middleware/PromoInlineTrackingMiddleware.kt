/*
 * Redux middleware that sends one analytics event to the tracking manager for each promo inline
 * action it recognises, then passes every action on unchanged. Each action type maps to one
 * builder call on PromoInlineAnalyticsBuilder, fed with that action's own fields. Impressions are
 * the one stateful case: promotion ids already reported sit in a set held by the class instance,
 * so each promotion is reported once until an OnRefreshInline action clears the set. Tracking
 * always runs before next, so events are sent before later middleware see the action.
 */
package com.jalvolia.marketingplatformsdk.promoinline.middleware

import com.jalvolia.marketingplatformsdk.promoinline.analytics.PromoInlineAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.promoinline.presentation.action.PromoInlineAction
import com.jalvolia.marketingplatformsdk.promoinline.presentation.state.PromoInlineState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

/**
 * Each call to invoke builds a new middleware function, but all of them share this instance's
 * trackedImpressions set.
 */
class PromoInlineTrackingMiddleware(
    private val trackingManager: TrackingManager
) {

        /**
         * Holds the ids of promotions whose impression event has been sent since creation or since
         * the last refresh. It grows by one per new id.
         */
        private val trackedImpressions = mutableSetOf<Int>()

        /**
         * The lambda ignores the store argument. The when has no else branch, so action types not
         * listed here are forwarded without any event.
         */
        operator fun invoke(): (Store<PromoInlineState>) -> ((Action) -> Unit) -> (Action) -> Unit =
            createMiddleware { _, next, action ->

                when (action) {

                    is PromoInlineAction.OnInlineMounted -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildMountedEvent()
                        )
                    }

                    is PromoInlineAction.OnPromoInlineLoading -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildLoadingEvent()
                        )
                    }

                    is PromoInlineAction.OnSetPromoInline -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildSetEvent(
                                promos = action.promos
                            )
                        )
                    }

                    is PromoInlineAction.OnPromoInlineError -> {
                        // The error event carries both the message and the stack trace taken from
                        // the action.
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildErrorEvent(
                                message = action.message,
                                stackTrace = action.stackTrace
                            )
                        )
                    }

                    is PromoInlineAction.OnOptInInitiated -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildOptInTapEvent(
                                analyticsProperties = action.analyticsProperties
                            )
                        )
                    }

                    is PromoInlineAction.OnOptInAttempted -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildOptInAttemptedEvent(
                                analyticsProperties = action.analyticsProperties
                            )
                        )
                    }

                    is PromoInlineAction.OnOptInSucceeded -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildOptInSucceededEvent(
                                analyticsProperties = action.analyticsProperties
                            )
                        )
                    }

                    is PromoInlineAction.OnOptInFailed -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildOptInFailedEvent(
                                exception = action.exception,
                                analyticsProperties = action.analyticsProperties
                            )
                        )
                    }

                    is PromoInlineAction.OnRefreshInline -> {
                        trackedImpressions.clear()  // impressions are tracked again after a refresh
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildRefreshEvent()
                        )
                    }

                    is PromoInlineAction.OnUserRedirect -> {
                        trackingManager.trackEvent(
                            PromoInlineAnalyticsBuilder.buildRedirectEvent(
                                mobileRedirectLink = action.mobileRedirectLink,
                                analyticsProperties = action.analyticsProperties
                            )
                        )
                    }

                    is PromoInlineAction.OnPromoImpressed -> {
                        // A null promotionId stays null through the safe call, so an impression
                        // without an id is never tracked.
                        val promotionId = action.analyticsProperties.promotionId?.toInt()
                        // For example, the first impression for id 7 adds 7 and sends an event.
                        // Later impressions for 7 are skipped until a refresh empties the set.
                        if (promotionId != null && promotionId !in trackedImpressions) {
                            // The id is recorded before the event is sent, so it counts as tracked
                            // even if trackEvent fails.
                            trackedImpressions.add(promotionId)
                            trackingManager.trackEvent(
                                PromoInlineAnalyticsBuilder.buildImpressedEvent(
                                    analyticsProperties = action.analyticsProperties
                                )
                            )
                        }
                    }
                }

                // This runs for every action, including skipped duplicate impressions and
                // untracked types, so tracking never holds an action back from the rest of the
                // chain.
                next(action)
            }
}
