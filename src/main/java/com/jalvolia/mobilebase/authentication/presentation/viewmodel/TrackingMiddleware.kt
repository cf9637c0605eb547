package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.jalvolia.mobilebase.authentication.domain.tracker.AuthMessages
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Middleware that logs authentication actions for tracking purposes.
 *
 * This middleware intercepts [AuthenticationActions] and logs them using the provided [MbTracker].
 */
fun trackingMiddleware(
    tracker: MbTracker
): (Store<AuthenticationState>) -> ((Action) -> Unit) -> ((Action) -> Unit) = createMiddleware { _, next, action ->
    if (action is AuthenticationActions) {
        // Every AuthenticationActions subtype is logged under its class simple name. Other actions
        // are not tracked.
        tracker.trackAuthenticationEvent(
            action.toProps(),
            AuthMessages.AuthenticationAction(action::class.java.simpleName)
        )
    }
}
