/*
 * Adapts the geolocation manager to the external corrective-action state contract. Invoking the
 * state forwards isActionCheck to the manager and turns its boolean answer into a success or
 * failure PermissionEvent.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.state

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager

internal class GeoLocationCorrectiveActionState(
    private val permissionsGeolocationManager: PermissionsGeolocationManager
) : CorrectiveActionState.CorrectiveActionStateExternal {

    /**
     * Fixed identifier reported for this state.
     */
    override val name: String = "GeolocationCorrectiveActionState"

    /** Runs an external geolocation and maps its outcome to a permission event */
    override suspend operator fun invoke(isActionCheck: Boolean): PermissionEvent {
        return if (permissionsGeolocationManager.geolocate(isActionCheck)) {
            // Passes true, whereas the webview authentication path reports Success(false).
            PermissionEvent.Success(true)
        } else {
            // A false result always maps to this single message.
            PermissionEvent.Failure("External geolocation was unsuccessful")
        }
    }
}
