/*
 * Models a corrective action that permission handling can run, and maps a code string to the
 * matching state object. Actions with a result expose setup, show and complete, plus an invoke
 * that returns a PermissionEvent. External actions expose only invoke, with an optional
 * action-check flag. The factory compares the code with ShortReasonCode and CorrectiveActionCode
 * description strings in order, and the first match wins.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.CreateGamingSessionCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.GenericCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.GenericShortReasonCodeCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.GeoLocationCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionCode
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.domain.model.ShortReasonCode
import com.jalvolia.tracking.TrackingManager

internal sealed interface CorrectiveActionState {
    val name: String

    interface CorrectiveActionStateWithResult: CorrectiveActionState {
        fun setup(): Boolean
        suspend fun show(): Boolean
        fun complete(): PermissionEvent
        suspend operator fun invoke(): PermissionEvent
    }

    interface CorrectiveActionStateExternal: CorrectiveActionState {
        suspend operator fun invoke(isActionCheck: Boolean = false): PermissionEvent
    }

    companion object {
        internal fun from(
            code: String,
            request: CorrectiveActionRequest,
            permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost,
            trackingManager: TrackingManager,
            onUserInteractionListener: () -> Unit,
        ): CorrectiveActionState? {
            return when {
                // These five short reason codes share one generic state, which gets the tracking
                // manager and the user interaction callback.
                code == ShortReasonCode.DUPLICATE_UNIQUE_PERSON_FLAG.description ||
                code == ShortReasonCode.DENY_SPORTSBOOK_AGE.description ||
                code == ShortReasonCode.PLAY_FREE_POOLS_GEOLOCATE.description ||
                code == ShortReasonCode.SPORTSBOOK_BETA_ACCOUNT_FLAG.description ||
                code == ShortReasonCode.UNDER_REVIEW.description ->
                    GenericShortReasonCodeCorrectiveActionState(
                        code,
                        request,
                        permissionDKMobileBaseAppHost,
                        trackingManager = trackingManager,
                        onUserInteractionListener = onUserInteractionListener,
                    )
                // Hands off to the create gaming session manager carried by the request. The host,
                // tracker and callback are not passed.
                code == CorrectiveActionCode.CREATE_GAMING_SESSION.description ->
                    CreateGamingSessionCorrectiveActionState(request.permissionsCreateGamingSessionManager)
                code == CorrectiveActionCode.GEOLOCATE.description ->
                    GeoLocationCorrectiveActionState(request.permissionsGeolocationManager)
                // NONE yields null, so no state is produced. Any other unmatched code, including
                // an empty one, falls through to the generic corrective action state.
                code == CorrectiveActionCode.NONE.description ->
                    null
                else ->
                    GenericCorrectiveActionState(
                        code,
                        request,
                        permissionDKMobileBaseAppHost,
                        trackingManager = trackingManager,
                        onUserInteractionListener = onUserInteractionListener,
                    )
            }
        }
    }
}
