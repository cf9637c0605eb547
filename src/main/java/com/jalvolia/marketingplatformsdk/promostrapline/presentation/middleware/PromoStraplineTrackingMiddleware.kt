/*
 * Turns strapline actions into analytics events and then passes each action on unchanged. Invoking
 * the class with a tracking manager builds a redux middleware over the strapline state.
 * Impressions are deduplicated by promotion id through a set held by this instance, and a refresh
 * empties that set.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.middleware

import com.jalvolia.marketingplatformsdk.promostrapline.StraplinePromo
import com.jalvolia.marketingplatformsdk.promostrapline.analytics.PromoStraplineAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.action.PromoStraplineAction
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

internal class PromoStraplineTrackingMiddleware {
    /**
     * Promotion ids already reported as impressed; every middleware built by this instance shares
     * the set.
     */
    private val trackedImpressions = mutableSetOf<Int>()

    operator fun invoke(trackingManager: TrackingManager) = createMiddleware<StraplinePromo.State> { _, next, action ->
        when (action) {
            is PromoStraplineAction.OnStraplineMounted -> trackingManager.trackEvent(PromoStraplineAnalyticsBuilder.buildViewMountedEvent())

            is PromoStraplineAction.OnPromoStraplineCardLoading -> trackingManager.trackEvent(PromoStraplineAnalyticsBuilder.buildPromosLoadingEvent())

            is PromoStraplineAction.OnPromoImpressed -> {
                // A null promotion id skips the impression event entirely.
                val id = action.analyticsProperties.promotionId?.toInt()
                // Impressions for ids 7, 7, 9 send two events, because the second 7 is already in
                // the set.
                if (id != null && trackedImpressions.contains(id).not()) {
                    trackedImpressions.add(id)
                    trackingManager.trackEvent(PromoStraplineAnalyticsBuilder.buildImpressedEvent(action.analyticsProperties))
                }
            }

            is PromoStraplineAction.OnRedirect -> trackingManager.trackEvent(
                PromoStraplineAnalyticsBuilder.buildRedirectEvent(
                    action.mobileRedirectLink,
                    action.analyticsProperties
                )
            )

            is PromoStraplineAction.OnSetPromoStraplineCard -> trackingManager.trackEvent(PromoStraplineAnalyticsBuilder.buildSetPromosEvent(action.promos))

            is PromoStraplineAction.OnPromoStraplineCardError -> trackingManager.trackEvent(
                PromoStraplineAnalyticsBuilder.buildErrorEvent(action.message, action.stackTrace)
            )

            is PromoStraplineAction.OnRefreshStrapline -> {
                // Clearing lets an id seen before the refresh be reported again on its next
                // impression.
                trackedImpressions.clear()
                trackingManager.trackEvent(PromoStraplineAnalyticsBuilder.buildRefreshedEvent())
            }

            else -> {}
        }
        // Every action reaches next after any tracking, including actions that match no branch.
        next(action)
    }
}
