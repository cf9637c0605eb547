/*
 * Reacts to orchestration actions with side effects, then forwards every action to the next
 * middleware. Playspan confirmation events that require a logout trigger a soft logout, with the
 * reason mapped from the call status. A missing-visitor-id geolocation error also triggers a soft
 * logout. Geolocation corrective actions and permissions refresh actions launch work on the given
 * scope and do not wait for it.
 */
package com.jalvolia.mobilebase.playspan.redux.middleware

import android.annotation.SuppressLint
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.playspan.redux.OrchestrationActions
import com.jalvolia.mobilebase.playspan.redux.OrchestrationState
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("ShowToast")
fun createOrchestrationMiddleware(
    authenticationManager: AuthenticationManager,
    scope: CoroutineScope,
) = createMiddleware<OrchestrationState> { _, next, action ->
    when(action) {
        is OrchestrationActions.PlayspanCreationConfirmationAction -> {
            // Acts only when an event is present and its shouldPerformLogout flag is set;
            // otherwise no logout happens.
            action.playspanManagerEvent?.takeIf { it.shouldPerformLogout }?.let { playspanEvent ->
                val softLogoutReason = when (playspanEvent.playspanCallStatus) {
                    is PlayspanCallStatus.Logout -> SoftLogoutReason.Other
                    is PlayspanCallStatus.LogoutBecauseInactive -> SoftLogoutReason.Inactivity
                    is PlayspanCallStatus.LogoutBecauseOtherSessionExists -> SoftLogoutReason.DifferentDeviceLogin
                    is PlayspanCallStatus.RestrictedPlayLimit -> SoftLogoutReason.PlayTimeLimitReached
                    is PlayspanCallStatus.LostPlayspan -> SoftLogoutReason.LostPlayspan
                    else -> SoftLogoutReason.Other
                }.apply {
                    // Attaches the event's error message to the chosen reason, or a fixed text
                    // when the message is null.
                    explanation = playspanEvent.errorMessage ?: "Unknown playspan error"
                }

                authenticationManager.softLogout(softLogoutReason)
                DkLog.d(tag, "Soft logout executed: $softLogoutReason")
            }
        }
        is OrchestrationActions.GeolocationCorrectiveAction -> {
            // Launched, so dispatch does not wait for the geolocation request and next runs right
            // away.
            scope.launch {
                action.manager.requestGeolocation(true, "correctiveAction")
            }
        }
        is OrchestrationActions.PermissionsRefreshAction -> {
            scope.launch {
                action.manager.updatePlayspanAndEmit(action.entrypoint)
            }
        }
        is OrchestrationActions.GeolocationState -> {
            action.state.takeIf {
                // Matches only Error events whose error is MissingVisitorId; other events cause no
                // logout.
                state -> state is APGeolocationEvent.Error && state.error == GeolocationError.MissingVisitorId }
                ?.let { authenticationManager.softLogout(SoftLogoutReason.NoVID) }
        }
    }
    // Runs for every action after its side effects have run or been launched, so the rest of the
    // chain receives it even when a logout was triggered.
    next(action)
}
