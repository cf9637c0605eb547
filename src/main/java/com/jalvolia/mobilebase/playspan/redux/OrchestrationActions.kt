package com.jalvolia.mobilebase.playspan.redux

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.presentation.event.PlayspanManagerEvent
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.redux.Action

/**
 * Actions representing important state transitions for the orchestration layer between client side events and the PlayspanSDK
 */
sealed interface OrchestrationActions : Action {
    /**
     * Represents the state change of Playspan session creation and handling outcomes.
     *
     * @param success Indicates whether the Playspan session creation was successful.
     * @param playspanEvent The event received as part of the session creation process, if any.
     */
    data class PlayspanCreationConfirmationAction(
        val result: Boolean,
        val playspanManagerEvent: PlayspanManagerEvent?
    ) : OrchestrationActions

    /**
     * Represents the state change of permissions refresh handling in Playspan operations.
     *
     * @param manager The Playspan manager handling session creation and permissions.
     * @param entrypoint The entry point from which the session creation was initiated.
     * @param reason The [CreateSessionReason] for the session creation.
     */
    data class PermissionsRefreshAction(
        val manager: PlayspanManager,
        val entrypoint: PlayspanEntrypoint,
        val reason: CreateSessionReason
    ) : OrchestrationActions

    /**
     * Represents a geolocation corrective action.
     *
     * @param manager The Geolocation manager to handle sdk geolocation permissions.
     */
    data class GeolocationCorrectiveAction(
        val manager: GeoAppManager
    ) : OrchestrationActions

    /**
     * Represents the state change of Geolocation fetch result outcomes.
     *
     * @param success Indicates whether the geolocation state fetch was successful.
     */
    data class GeolocationFetchConfirmation(
        val success: Boolean
    ) : OrchestrationActions

    /**
     * Represents the state change of Geolocation state
     *
     * @param state The Geolocation state
     */
    data class GeolocationState(
        val state: APGeolocationEvent
    ) : OrchestrationActions
}
