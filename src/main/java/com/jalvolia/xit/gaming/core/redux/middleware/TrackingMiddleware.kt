/*
 * Builds a middleware that reports trackable actions through one TrackingCoordinator: a
 * TrackableAction sends its prebuilt event, while a TrackableBrazeAction goes through the
 * trackBrazeEvent helper with its name and props.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction
import com.jalvolia.xit.gaming.core.redux.action.TrackableBrazeAction
import com.jalvolia.xit.gaming.core.redux.util.trackBrazeEvent

internal fun <State> createTrackingMiddleware(
    trackingCoordinator: TrackingCoordinator
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, _, action ->
    when (action) {
        is TrackableAction -> {
            // The first matching branch wins, so an action implementing both types is tracked only
            // as a TrackableAction.
            trackingCoordinator.trackEvent(action.event)
        }
        is TrackableBrazeAction -> {
            trackBrazeEvent(
                trackingCoordinator,
                action.eventName,
                action.props
            )
        }
    }
}
