/*
 * Builds a middleware that times a feature load: tracking starts when the factory runs,
 * StartTracking swaps in a new stop callback, and StopTracking invokes it; that callback is
 * captured state shared by every dispatch.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.core.redux.action.FeatureLoadTrackingAction
import java.io.Serializable

internal fun <State> createFeatureLoadTrackingMiddleware(
    featureLoadTracker: IFeatureLoadTracker?,
    featurePage: String,
    initialProps: Map<String, Serializable>? = null,
    timeout: Long? = null
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit {
    // A null tracker leaves stopTimer null, so later StopTracking actions do nothing; the expiry
    // falls back to 60000 ms.
    var stopTimer = featureLoadTracker?.startTracking(
        featurePage,
        initialProps ?: emptyMap(),
        expiryDurationMs = timeout ?: 60000L
    )
    return createMiddleware { _, _, action ->
        if (action is FeatureLoadTrackingAction) {
            when (action) {
                is FeatureLoadTrackingAction.StartTracking -> {
                    // Drops the previous callback without calling it.
                    stopTimer = featureLoadTracker?.startTracking(
                        action.featurePage,
                        action.initialProps ?: emptyMap(),
                        expiryDurationMs = action.timeout ?: 60000L
                    )
                }
                is FeatureLoadTrackingAction.StopTracking -> {
                    stopTimer?.invoke(action.success, action.props)
                    // Clearing it makes a second StopTracking a no-op until the next
                    // StartTracking.
                    stopTimer = null
                }
            }
        }
    }
}
