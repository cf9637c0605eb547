/*
 * Runs gaming-session creation as one corrective-action step and turns the manager's boolean
 * outcome into a permission event.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.state

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager

internal class CreateGamingSessionCorrectiveActionState(
    private val permissionsCreateGamingSessionManager: PermissionsCreateGamingSessionManager
): CorrectiveActionState.CorrectiveActionStateExternal {

    override val name: String = "CreateGamingSessionCorrectiveActionState"

    /**
     * Suspends until the manager finishes, and always passes the CREATE_GAMING_SESSION reason.
     */
    override suspend operator fun invoke(isActionCheck: Boolean): PermissionEvent {
        val createResult: Boolean = permissionsCreateGamingSessionManager.createGamingSession(CreateSessionReason.CREATE_GAMING_SESSION)
        // True becomes Success(true), and false becomes a Failure carrying a fixed message, so
        // callers only receive one of these two events.
        return if(createResult) {
            PermissionEvent.Success(true)
        } else {
            PermissionEvent.Failure("Creating gaming session was unsuccessful")
        }
    }
}
