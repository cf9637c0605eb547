/*
 * Routes geolocation actions through the store's middleware hook, handing each matched APGeoAction
 * subtype to one method of an APGeolocationMiddlewareBehavior. That method does the real work and
 * may dispatch follow-up actions to the store. Handlers that run asynchronous work all receive the
 * one CoroutineScope owned by this instance, so they share its dispatcher.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Base Middleware for geolocation.
 */
internal class APGeolocationMiddleware(
    private val middlewareBehavior: APGeolocationMiddlewareBehavior,
    dispatcher: CoroutineDispatcher
) {

    /**
     * Built once per instance and shared by every handler that takes a scope: FetchLicense,
     * VerifyGeolocationResult, SuccessfulGeolocation, SetAppState and FetchLocationForStrategy all
     * get this same scope.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Each call to invoke builds a new middleware through createMiddleware, yet every one routes
     * to the same behavior and the same scope.
     */
    operator fun invoke(): (Store<APGeoState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        // The when is used as a statement, so it need not cover every action; an action that
        // matches no branch reaches no behavior method.
        return createMiddleware { store, next, action ->
            when (action) {
                is APGeoAction.FetchLicense -> {
                    middlewareBehavior.fetchLicense(
                        store = store,
                        action = action,
                        scope = scope
                    )
                }
                is APGeoAction.UpdateGeolocationSettings -> {
                    middlewareBehavior.updateGeolocationSettings(
                        store = store,
                        action = action
                    )
                }
                is APGeoAction.UpdateGeolocationData -> {
                    middlewareBehavior.updateGeolocationData(
                        store = store,
                        action = action
                    )
                }
                is APGeoAction.VerifyGeolocationResult -> {
                    middlewareBehavior.verifyGeolocationResult(
                        store = store,
                        action = action,
                        scope = scope
                    )
                }
                is APGeoAction.SuccessfulGeolocation -> {
                    middlewareBehavior.successfulGeolocation(
                        store = store,
                        action = action,
                        scope = scope
                    )
                }
                is APGeoAction.Error -> {
                    middlewareBehavior.processError(
                        store = store,
                        action = action
                    )
                }
                is APGeoAction.SetAppState -> {
                    middlewareBehavior.updateAppState(
                        store = store,
                        action = action,
                        scope = scope
                    )
                }
                is APGeoAction.FetchLocationForStrategy -> {
                    middlewareBehavior.fetchLocationForStrategy(
                        store = store,
                        action = action,
                        scope = scope
                    )
                }
                is APGeoAction.Cancel -> {
                    // Cancel is the only branch that passes the behavior neither store, action nor
                    // scope.
                    middlewareBehavior.cancel()
                }
            }
            // The lambda's result is always the action it received, whichever branch ran.
            action
        }
    }
}
