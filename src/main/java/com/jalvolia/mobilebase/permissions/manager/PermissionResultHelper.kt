/*
 * Maps each permission SDK event to a PermissionEventResult that carries a pass flag, a short
 * event label and the event's message. The when has no else branch, so every PermissionEvent
 * subtype must have a case here for the code to compile.
 */
package com.jalvolia.mobilebase.permissions.manager

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.mobilebase.permissions.model.PermissionEventResult

internal object PermissionResultHelper {

    fun handleResult(permissionEvent: PermissionEvent): PermissionEventResult {
        return when (permissionEvent) {
            is PermissionEvent.Success -> {
                // Success yields no label and no message, whether or not corrective actions were
                // flagged.
                PermissionEventResult(pass = true, permissionEvent = null, errorMessage = null)
            }

            is PermissionEvent.UserCancelled -> {
                // A user cancellation still counts as passing, but it keeps its label and message
                // so callers can tell it apart from Success.
                PermissionEventResult(
                    pass = true,
                    permissionEvent = "UserCancelled",
                    errorMessage = permissionEvent.message
                )
            }

            is PermissionEvent.WebviewFailure -> {
                // This case and the ones below all set pass to false and differ only in the label
                // string.
                PermissionEventResult(
                    pass = false,
                    permissionEvent = "WebviewFailure",
                    errorMessage = permissionEvent.message
                )
            }

            is PermissionEvent.Failure -> {
                PermissionEventResult(
                    pass = false,
                    permissionEvent = "Failure",
                    errorMessage = permissionEvent.message
                )
            }

            is PermissionEvent.NetworkError -> {
                PermissionEventResult(
                    pass = false,
                    permissionEvent = "NetworkError",
                    errorMessage = permissionEvent.message
                )
            }

            is PermissionEvent.InternalError -> {
                PermissionEventResult(
                    pass = false,
                    permissionEvent = "InternalError",
                    errorMessage = permissionEvent.message
                )
            }
        }
    }
}
