/*
 * Builds a redux middleware that sends analytics for promo detail modal actions, then passes each
 * action on. Tracking happens before next is called, so any store state read here is the state
 * from before this action moves down the chain. A tap, a completed load, a web error message and a
 * close each send one analytics event. Every other action is only forwarded.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.middleware

import com.jalvolia.marketingplatformsdk.promodetail.analytics.PromoDetailAnalyticsBuilder
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.state.PromoDetailModalState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

internal fun createPromoDetailTrackingMiddleware(
    trackingManager: TrackingManager,
): (Store<PromoDetailModalState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware {
        store: Store<PromoDetailModalState>, next: (Action) -> Unit, action: Action ->
    when (action) {
        is PromoDetailModalAction.OnOpenWebView -> {
            trackingManager.trackEvent(
                PromoDetailAnalyticsBuilder.buildTapEvent(action.analyticsProperties)
            )
        }

        is PromoDetailModalAction.OnWebViewLoad -> {
            // The open event fires only for a completed load, and only once a web configuration is
            // in state. A partial load sends nothing.
            if (action.completed && store.state.webConfiguration != null) {
                trackingManager.trackEvent(
                    PromoDetailAnalyticsBuilder.buildOpenEvent(store.state.analyticsProperties)
                )
            }
        }

        is PromoDetailModalAction.WebMessage -> {
            when (val message = action.message) {
                is PromoDetailMessage.Error -> {
                    trackingManager.trackEvent(
                        PromoDetailAnalyticsBuilder.buildErrorEvent(message.throwable)
                    )
                }
                else -> Unit
            }
        }

        is PromoDetailModalAction.OnCloseModalAction -> {
            trackingManager.trackEvent(
                PromoDetailAnalyticsBuilder.buildClosedEvent(store.state.analyticsProperties)
            )
        }

        else -> Unit
    }

    // Every action is forwarded, tracked or not. Dropping this call would stop actions from
    // reaching the rest of the chain.
    next(action)
}
