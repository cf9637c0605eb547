/*
 * Builds a middleware that records three analytics events for every action: the store state before
 * the action, an event chosen by the action's type, and the state after the action. The action
 * event is built first, then the state is read on either side of next. All three events are
 * tracked only after next returns, in the order previous state, action, new state.
 */
package com.jalvolia.accountplatform.fdlp.presentation.middleware

import com.jalvolia.accountplatform.fdlp.analytics.FdlpAnalyticsBuilder
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.state.FreshDownloadLandingPageState
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

/**
 * Known page actions get their own builders. Any other FreshDownloadLandingPageAction is tracked
 * by its name, and actions of other types are tracked as "UnknownFdlpAction", so each action
 * yields exactly one action event.
 */
fun createTrackingMiddleware(product: String, trackingManager: TrackingManager) =
    createMiddleware<FreshDownloadLandingPageState> { store, next, action ->
        val trackingEvent = when (action) {
            is FreshDownloadLandingPageAction.OnPageLoad -> FdlpAnalyticsBuilder
                .buildPageLoadEvent(product)

            is FreshDownloadLandingPageAction.Skip -> FdlpAnalyticsBuilder
                .buildSkipEvent(product, action.pageShown)

            is FreshDownloadLandingPageAction.OpenTermsLink -> FdlpAnalyticsBuilder
                .buildTermsUrlClickedEvent(product, action.url.toString())

            is FreshDownloadLandingPageAction.OnPromoError -> FdlpAnalyticsBuilder
                .buildPromoFailureEvent(
                    product,
                    action.message.toString(),
                    action.errorStackTrace,
                    action.exception,
                )

            else -> FdlpAnalyticsBuilder.buildGenericEvent(
                product,
                (action as? FreshDownloadLandingPageAction)?.name ?: "UnknownFdlpAction",
            )
        }
        // The state must be read before next, otherwise both snapshots would show the reduced
        // state.
        val previousState = store.state
        next(action)
        val newState = store.state
        // States are sent as their toString text, so what is logged depends on the state class's
        // toString.
        trackingManager.trackEvent(FdlpAnalyticsBuilder.buildStateEvent(product, previousState.toString()))
        trackingManager.trackEvent(trackingEvent)
        trackingManager.trackEvent(FdlpAnalyticsBuilder.buildStateEvent(product, newState.toString()))
    }
