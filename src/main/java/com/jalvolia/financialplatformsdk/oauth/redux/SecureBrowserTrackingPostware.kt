/*
 * Maps a dispatch's previous state, new state and action to opened, completed or canceled events
 * on SecureBrowserAnalyticsTracker.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import com.jalvolia.financialplatformsdk.oauth.tracking.SecureBrowserAnalyticsTracker
import com.jalvolia.redux.Action

class SecureBrowserTrackingPostware(
    private val secureBrowserAnalyticsTracker: SecureBrowserAnalyticsTracker
) {
    /**
     * Opened and completed depend only on the new state, so every action that leaves the store in
     * either state reports again.
     */
    operator fun invoke(): (SecureBrowserState, SecureBrowserState, Action) -> Unit = { prevState, state, action ->
        when (state) {
            is SecureBrowserState.SecureBrowserOAuthOpened -> secureBrowserAnalyticsTracker.trackSecureBrowserOpenedEvent(
                state.flowType,
                state.flowProvider
            )

            is SecureBrowserState.SecureBrowserOAuthCompleted -> secureBrowserAnalyticsTracker.trackSecureBrowserCompletedEvent(
                state.flowType,
                state.flowProvider
            )

            else -> {}
        }

        if (prevState is SecureBrowserState.SecureBrowserOAuthOpened && action is SecureBrowserAction.CancelSecureBrowserOAuth) {
            // A cancel is reported only if the store was opened; the flow type comes from the
            // action and the provider from the previous state.
            secureBrowserAnalyticsTracker.trackSecureBrowserCanceledEvent(
                action.flowType,
                prevState.flowProvider,
                action.exception
            )
        }
    }
}
