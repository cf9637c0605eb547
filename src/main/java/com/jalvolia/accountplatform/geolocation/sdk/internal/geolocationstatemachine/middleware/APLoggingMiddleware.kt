/*
 * Logs each dispatched action, passes it down the chain, and then logs the store state after next
 * returns, so the second line shows the state produced by the downstream middleware and reducers.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

internal val apLoggingMiddleware: (Store<APGeoState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->
    DkLog.d("APGeoLogMiddleware", "dispatched action: $action")
    next(action)
    DkLog.d("APGeoLogMiddleware", "resulting state: ${store.state}")
}
