package com.jalvolia.casino.appstate.middleware

import com.jalvolia.casino.appstate.CasinoState
import com.jalvolia.casino.appstate.actions.CasinoStateActions
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper

/**
 * Creates a custom middleware for the Redux store that handles tracking integration.
 * This middleware intercepts certain [Action]s and sends tracking events via the TrackingCoordinator.
 *
 * @param trackingCoordinator The coordinator responsible for handling tracking events.
 * @return A middleware configured to process specific actions for tracking purposes.
 */
fun createUserWalletTrackingMiddleware(
    trackingCoordinator: TrackingCoordinator,
): (Store<CasinoState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    // Only UpdateTotalBalance produces a tracking event here; every other action is ignored by
    // this block.
    return createMiddleware { _, next, action ->
        if (action is CasinoStateActions.UpdateTotalBalance) {
            // Kotlin's Double formatting is used, so 12.5 gives "balance changed to 12.5" and
            // 100.0 keeps its ".0".
            val balanceString = "balance changed to ${action.amount}"
            trackingCoordinator.trackEvent(
                TrackingHelper.buildBrazeCustomEvent("track", mapOf("total balance" to balanceString))
            )
        }
    }
}
