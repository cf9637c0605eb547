/*
 * Middleware that keeps geolocation in step with the store's visitor ID and user key, and notifies
 * identity listeners. On the first action it seeds a state flow from the store and starts a
 * collector that requests geolocation when both values are present and cancels it otherwise. After
 * each action is reduced, the flow is refreshed from the new state. UpdateUser and ClearUserData
 * then notify every registered listener on background coroutines.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationListeners
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun createUpdateOrClearUserIdentityFlowMiddleware(
    geoAppManager: GeoAppManager,
): (Store<AuthenticationState>) -> (next: (Action) -> Unit) -> (action: Action) -> Unit {
    // Background scope that owns the long-running collector and the listener notification
    // coroutines.
    val scope = CoroutineScope(Dispatchers.Default)
    // Created lazily on the first dispatched action
    var userIdentityFlow: MutableStateFlow<GeolocationUserIdentity>? = null

    return createMiddleware { store: Store<AuthenticationState>, next: (Action) -> Unit, action: Action ->
        if (userIdentityFlow == null) {
            // Seeded from the state before the first action is reduced, so the collector first
            // sees the pre-action identity.
            userIdentityFlow = MutableStateFlow(
                GeolocationUserIdentity(
                    visitorId = store.state.visitorId,
                    userKey = store.state.userIdentity?.userKey,
                )
            )
            // StateFlow skips values equal to the current one, so geolocation is requested or
            // cancelled only when visitorId or userKey changes; an unrelated action that leaves
            // both unchanged triggers nothing.
            scope.launch {
                userIdentityFlow?.collect { identity ->
                    if (identity.userKey != null && identity.visitorId != null) {
                        DkLog.i(
                            "AuthenticationMiddleware",
                            "UpdateOrClearUserIdentityFlowMiddleware calling GeoAppManager.requestGeolocation"
                        )
                        geoAppManager.requestGeolocation(
                            true,
                            "userLoginSuccessful"
                        )
                    } else {
                        DkLog.i(
                            "AuthenticationMiddleware",
                            "UpdateOrClearUserIdentityFlowMiddleware calling GeoAppManager.cancelOngoingGeolocation"
                        )
                        geoAppManager.cancelOngoingGeolocation("Missing VID or UK")
                    }
                }
            }
        }

        // Reduce first so that store.state below reflects this action's result.
        next(action)

        userIdentityFlow
            ?.update {
                GeolocationUserIdentity(
                    visitorId = store.state.visitorId,
                    userKey = store.state.userIdentity?.userKey,
                )
            }

        if (action is AuthenticationActions.UpdateUser) {
            scope.launch {
                AuthenticationListeners.onUserIdentityChangeListeners.forEach {
                    // Each listener gets its own child coroutine, so a slow listener does not hold
                    // back the others.
                    launch {
                        it.invoke(action.userIdentity)
                    }
                }
            }
        }

        if (action is AuthenticationActions.ClearUserData) {
            scope.launch {
                AuthenticationListeners.onUserIdentityChangeListeners.forEach {
                    launch {
                        // Listeners receive null when user data is cleared.
                        it.invoke(null)
                    }
                }
            }
        }
    }
}
