/*
 * Middleware that logs each dispatched action, passes it down the chain, and then logs the store
 * state after next has returned.
 */
package com.jalvolia.mobilebase.playspan.redux.middleware

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.playspan.redux.OrchestrationState
import com.jalvolia.redux.createMiddleware

const val tag = "PAM_OrchestrationModule"

fun createLoggingMiddleware() = createMiddleware<OrchestrationState> { store, next, action ->
    DkLog.d(tag, "dispatched action: $action")
    next(action)
    DkLog.d(tag, "resulting state: ${store.state}\n")
}
