/*
 * Tracks the permissions-refresh playspan step in OrchestrationState as a small state machine. A
 * PermissionsRefreshAction resets the status to Await whatever it was, and a later
 * PlayspanCreationConfirmationAction resolves Await to Success or Failure from its result flag.
 * The reducer changes only permissionPlayspanOperationStatus and carries the geolocation status
 * into the copy unchanged.
 */
package com.jalvolia.mobilebase.playspan.redux.reducers

import com.jalvolia.mobilebase.playspan.redux.OrchestrationActions
import com.jalvolia.mobilebase.playspan.redux.OrchestrationState
import com.jalvolia.mobilebase.playspan.redux.PermissionPlayspanStatus
import com.jalvolia.redux.Action

/**
 * A confirmation that arrives when the status is not Await, such as a repeated one after Failure,
 * leaves the status as it is.
 */
fun confirmPlayspanCreation(
    action: OrchestrationActions.PlayspanCreationConfirmationAction,
    state: PermissionPlayspanStatus
): PermissionPlayspanStatus = when (state) {
    // Only a pending creation is resolved by the confirmation
    is PermissionPlayspanStatus.Await -> {
        if (action.result) {
            PermissionPlayspanStatus.Success
        } else {
            PermissionPlayspanStatus.Failure
        }
    }
    else -> state
}

fun createNewPlayspanForPermissionsRefresh(): PermissionPlayspanStatus = PermissionPlayspanStatus.Await


/**
 * Any other action yields a copy equal to the input state.
 */
val playspanPermissionsReducer: (OrchestrationState, Action) -> OrchestrationState = { state, action ->
    var permissionPlayspanOperationStatus = state.permissionPlayspanOperationStatus
    if (action is OrchestrationActions.PermissionsRefreshAction) {
        permissionPlayspanOperationStatus = createNewPlayspanForPermissionsRefresh()
    } else if (action is OrchestrationActions.PlayspanCreationConfirmationAction) {
        permissionPlayspanOperationStatus =
            confirmPlayspanCreation(action = action, state = permissionPlayspanOperationStatus)
    }
    state.copy(
        permissionPlayspanOperationStatus = permissionPlayspanOperationStatus,
        geolocationPermissionsOperationStatus = state.geolocationPermissionsOperationStatus
    )
}
