/*
 * Tracks the geolocation permission step in OrchestrationState as a small state machine. A
 * GeolocationCorrectiveAction resets the status to Await whatever it was, and a later
 * GeolocationFetchConfirmation resolves Await to Success or Failure from its success flag. The
 * reducer changes only geolocationPermissionsOperationStatus and carries the playspan status into
 * the copy unchanged.
 */
package com.jalvolia.mobilebase.playspan.redux.reducers

import com.jalvolia.mobilebase.playspan.redux.GeolocationPermissionStatus
import com.jalvolia.mobilebase.playspan.redux.OrchestrationActions
import com.jalvolia.mobilebase.playspan.redux.OrchestrationState
import com.jalvolia.redux.Action

/**
 * A confirmation that arrives when the status is not Await, such as a second one after Success,
 * leaves the status as it is.
 */
fun confirmGeolocationFetch(
    action: OrchestrationActions.GeolocationFetchConfirmation,
    state: GeolocationPermissionStatus
): GeolocationPermissionStatus = when (state) {
    // Only a pending request is resolved by the confirmation
    is GeolocationPermissionStatus.Await -> {
        if (action.success) {
            GeolocationPermissionStatus.Success
        } else {
            GeolocationPermissionStatus.Failure
        }
    }
    else -> state
}

fun requestGeolocation(): GeolocationPermissionStatus = GeolocationPermissionStatus.Await


/**
 * Any other action yields a copy equal to the input state.
 */
val geolocationPermissionsReducer: (OrchestrationState, Action) -> OrchestrationState = { state, action ->
    var geolocationPermissionsOperationStatus = state.geolocationPermissionsOperationStatus
    if (action is OrchestrationActions.GeolocationCorrectiveAction) {
        geolocationPermissionsOperationStatus = requestGeolocation()
    } else if (action is OrchestrationActions.GeolocationFetchConfirmation) {
        geolocationPermissionsOperationStatus =
            confirmGeolocationFetch(action = action, state = geolocationPermissionsOperationStatus)
    }
    state.copy(
        permissionPlayspanOperationStatus = state.permissionPlayspanOperationStatus,
        geolocationPermissionsOperationStatus = geolocationPermissionsOperationStatus
    )
}
