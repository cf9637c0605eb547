/*
 * Declares the handlers that the geolocation middleware calls, one for each routed action type
 * plus cancel. Every handler except cancel takes the store, so it can read state and dispatch
 * follow-up actions. The handlers that may run asynchronous work also receive the middleware's
 * shared CoroutineScope.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.redux.Store
import kotlinx.coroutines.CoroutineScope

internal interface APGeolocationMiddlewareBehavior {
    fun fetchLicense(
        store: Store<APGeoState>,
        action: APGeoAction.FetchLicense,
        scope: CoroutineScope
    )

    fun updateGeolocationSettings(store: Store<APGeoState>, action: APGeoAction.UpdateGeolocationSettings)

    fun updateGeolocationData(store: Store<APGeoState>, action: APGeoAction.UpdateGeolocationData)

    fun verifyGeolocationResult(
        store: Store<APGeoState>,
        action: APGeoAction.VerifyGeolocationResult,
        scope: CoroutineScope
    )

    fun successfulGeolocation(
        store: Store<APGeoState>,
        action: APGeoAction.SuccessfulGeolocation,
        scope: CoroutineScope
    )

    fun processError(
        store: Store<APGeoState>,
        action: APGeoAction.Error
    )

    fun updateAppState(
        store: Store<APGeoState>,
        action: APGeoAction.SetAppState,
        scope: CoroutineScope
    )

    fun fetchLocationForStrategy(
        store: Store<APGeoState>,
        action: APGeoAction.FetchLocationForStrategy,
        scope: CoroutineScope
    )

    /**
     * Takes no arguments, so whatever it cancels must be tracked by the implementation itself.
     */
    fun cancel()
}
