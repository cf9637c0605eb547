/*
 * Records an analytics event for each rewards page action it recognizes, then hands every action
 * on unchanged. Each matched action picks one RewardsPageAnalyticsBuilder call and passes it any
 * payload the action carries, such as a promotion id, deeplink or URL. The built event goes to the
 * injected TrackingManager. Unmatched actions record nothing, and so do webview errors whose
 * message is not an error. The store argument is ignored, so tracking never reads the state.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.middleware

import com.jalvolia.marketingplatformsdk.rewards.analytics.RewardsPageAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.state.RewardsPageState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

/**
 * Holds no fields of its own; each invoke call builds a fresh middleware around the given
 * TrackingManager.
 */
internal class RewardsPageTrackingMiddleware {
    /**
     * As an operator, an instance can be called like a function with the TrackingManager, and the
     * middleware it returns is typed to RewardsPageState.
     */
    operator fun invoke(trackingManager: TrackingManager) =
        createMiddleware<RewardsPageState> { _, next, action ->
            when (action) {
                is RewardsPageAction.OnRewardCenterSelected ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildRewardCenterTabSelectedEvent())
                is RewardsPageAction.OnDynastySelected ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildDynastyTabSelectedEvent())
                is RewardsPageAction.OnRefreshPromotions ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildRefreshedEvent())
                is RewardsPageAction.OnRedirect ->
                    trackingManager.trackEvent(
                        RewardsPageAnalyticsBuilder.buildRedirectEvent(
                            action.promotionId,
                            action.deeplink,
                        ),
                    )
                is RewardsPageAction.OnOpenDetailView ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildOpenDetailViewEvent(action.url))
                is RewardsPageAction.OnOptInInitiated ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildOptInEvent(action.promotionId))
                is RewardsPageAction.OnLoginInitiated ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildLoginInitiateEvent())
                is RewardsPageAction.OnWebviewError ->
                    if (action.message is RewardsPageMessage.Error) {
                        // Only an Error message yields an event, built from its throwable; any
                        // other message kind passes through without tracking.
                        trackingManager.trackEvent(
                            RewardsPageAnalyticsBuilder.buildErrorEvent((action.message as RewardsPageMessage.Error).throwable),
                        )
                    }
                is RewardsPageAction.OnReloadWebview ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildRewardPageRefreshEvent())
                is RewardsPageAction.OnMicroFrontendLoaded ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildMicroFrontEndLoaded(action.microFrontendUrl))
                is RewardsPageAction.OnButtonRedirect ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildButtonRedirectEvent(action.mobileRedirectLink))
                is RewardsPageAction.OnDynastyCrownsRedeemed ->
                    trackingManager.trackEvent(RewardsPageAnalyticsBuilder.buildCrownsRedeemedEvent(action.microFrontendUrl))
            }
            // Runs for every action, matched or not, and only after any event has been sent, so
            // the event is recorded before the rest of the chain handles the action; without this
            // call the action would stop here.
            next(action)
        }
}
