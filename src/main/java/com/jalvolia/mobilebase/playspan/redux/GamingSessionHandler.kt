/*
 * Turns permission, geolocation and playspan manager events into actions dispatched to one redux
 * store, whose state comes from two combined reducers and passes through logging and orchestration
 * middleware. The init block starts the collectors on the given scope, and onDestroy cancels that
 * scope, stopping them all. A passing primary permission result or a callback from the permissions
 * actor dispatches a refresh action carrying the playspan manager. Playspan events, a stopped
 * daemon and validateSession feed confirmation actions back into the store, and isPlayspanBusy
 * tracks whether the permission-playspan status is Await.
 */
package com.jalvolia.mobilebase.playspan.redux

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.presentation.event.PlayspanManagerEvent
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor
import com.jalvolia.mobilebase.playspan.redux.middleware.createLoggingMiddleware
import com.jalvolia.mobilebase.playspan.redux.middleware.createOrchestrationMiddleware
import com.jalvolia.mobilebase.playspan.redux.reducers.geolocationPermissionsReducer
import com.jalvolia.mobilebase.playspan.redux.reducers.playspanPermissionsReducer
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.combineReducers
import com.jalvolia.redux.createStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GamingSessionHandler(
    permissionsManager: MBPermissionsManager,
    geolocationManager: GeoAppManager,
    authenticationManager: AuthenticationManager,
    private val playspanManager: PlayspanManager,
    private val playspanPermissionsActor: PlayspanPermissionsActor,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    /**
     * The orchestration middleware gets the same scope and authentication manager, so anything it
     * launches on that scope is cancelled together with the collectors in onDestroy.
     */
    private val store: Store<OrchestrationState> = createStore(
        combineReducers(playspanPermissionsReducer, geolocationPermissionsReducer),
        OrchestrationState(),
        applyMiddleware(
            createLoggingMiddleware(),
            createOrchestrationMiddleware(authenticationManager, scope)
        )
    )
    internal val orchestrationStatus: StateFlow<OrchestrationState> = store.stateFlow


    /**
     * True only while the status is Await. WhileSubscribed keeps the upstream mapping active for
     * 5000 ms after the last subscriber leaves, and the flow reads false until the first mapped
     * value arrives.
     */
    val isPlayspanBusy: StateFlow<Boolean> = orchestrationStatus.map { it.permissionPlayspanOperationStatus is PermissionPlayspanStatus.Await }
        .stateIn(scope, SharingStarted.WhileSubscribed(PLAYSPAN_BUSY_STATE_TIMEOUT), false)

    /**
     * Each listener except the last launches its own coroutine on scope and returns at once. The
     * actor callback is registered directly.
     */
    init {
        listenToPermissionUpdates(permissionsManager)
        listenToPlayspanUpdates(playspanManager)
        listenToGeolocationUpdates(geolocationManager)
        listenToGeolocationState(geolocationManager)
        listenToPermissionsCreateGamingSessionManager()
    }

    /**
     * Nothing is created here. The manager, entrypoint and reason travel inside the action for the
     * middleware and reducers to act on.
     */
    private fun createPlayspan(reason: CreateSessionReason, entrypoint: PlayspanEntrypoint) {
        store.dispatch(
            OrchestrationActions.PermissionsRefreshAction(
                manager = playspanManager,
                entrypoint = entrypoint,
                reason = reason,
            )
        )
    }

    private fun listenToGeolocationState(geolocationManager: GeoAppManager) {
        scope.launch {
            geolocationManager.geolocationState.collect { geolocationState ->
                store.dispatch(OrchestrationActions.GeolocationState(geolocationState))
            }
        }
    }

    private fun listenToGeolocationUpdates(geolocationManager: GeoAppManager) {
        scope.launch {
            geolocationManager.geolocationResultFlow.collect { geolocationConfirmation ->
                store.dispatch(
                    OrchestrationActions.GeolocationFetchConfirmation(
                        geolocationConfirmation
                    )
                )
            }
        }
    }

    /**
     * Only results whose pass flag is set lead to a refresh, with the PERMISSIONS_UPDATED
     * entrypoint. Failing results are dropped.
     */
    private fun listenToPermissionUpdates(permissionsManager: MBPermissionsManager) {
        scope.launch {
            permissionsManager.primaryPermissionResultFlow.collect { permissionStatusEvent ->
                if (permissionStatusEvent.pass) {
                    createPlayspan(
                        reason = CreateSessionReason.CREATE_GAMING_SESSION,
                        entrypoint = PlayspanEntrypoint.PERMISSIONS_UPDATED
                    )
                }
            }
        }
    }

    /**
     * Every reason the actor reports is forwarded with the CLIENT entrypoint.
     */
    private fun listenToPermissionsCreateGamingSessionManager() {
        playspanPermissionsActor.initialize { reason ->
            createPlayspan(reason, PlayspanEntrypoint.CLIENT)
        }
    }

    private fun listenToPlayspanUpdates(playspanManager: PlayspanManager) {
        scope.launch {
            // The confirmation result is true exactly when the event carries a non-null playspan,
            // so an event without one counts as a failed creation.
            playspanManager.playspanManagerEventSharedFlow.collect { event ->
                store.dispatch(
                    OrchestrationActions.PlayspanCreationConfirmationAction(
                        result = event.playspan != null,
                        playspanManagerEvent = event
                    )
                )
            }
        }
        // Because this is a StateFlow, consecutive equal values are not re-emitted. A daemon that
        // is already down when collection starts dispatches one failure right away, and each later
        // drop to false dispatches another.
        scope.launch {
            // When the daemon stops, report the playspan as not created
            playspanManager.isPlayspanDaemonRunningStateFlow
                .filter { healthUp -> !healthUp }
                .collectLatest {
                    store.dispatch(
                        OrchestrationActions.PlayspanCreationConfirmationAction(
                            result = false,
                            playspanManagerEvent = null
                        )
                    )
                }
        }
    }

    /**
     * Once cancelled, the scope cannot restart collectors, so the handler stops relaying events
     * and isPlayspanBusy stops updating.
     */
    fun onDestroy() {
        scope.cancel()
    }

    /**
     * Suspends until validatePlayspan returns. It then always dispatches result = true, and the
     * call status and logout flag go in an event marked CLIENT_VERIFICATION with a null playspan.
     */
    suspend fun validateSession() {
        val playspanResult = playspanManager.validatePlayspan()
        store.dispatch(
            OrchestrationActions.PlayspanCreationConfirmationAction(
                result = true,
                playspanManagerEvent = PlayspanManagerEvent(
                    playspanResult.playspanCallStatus, PlayspanEntrypoint.CLIENT_VERIFICATION, null,
                    shouldPerformLogout = playspanResult.shouldPerformLogout
                )
            )
        )
    }
}

/**
 * Milliseconds the busy-state upstream stays active with no subscribers.
 */
private const val PLAYSPAN_BUSY_STATE_TIMEOUT = 5000L
