package com.jalvolia.accountplatformplayspansdk

import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.lifecycle.ActivityLifecycleListener
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.di.InjectorProvider
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.event.PlayspanEvent
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.NoPlayspanUserLoggedOutException
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import com.jalvolia.accountplatformplayspansdk.domain.models.ValidatePlayspanResult
import com.jalvolia.accountplatformplayspansdk.domain.usecase.ShowSessionTimeReminderUseCase
import com.jalvolia.accountplatformplayspansdk.domain.usecase.UpdatePlayspanUseCase
import com.jalvolia.accountplatformplayspansdk.domain.usecase.VerifyUserAuthenticatedUseCase
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager
import com.jalvolia.accountplatformplayspansdk.presentation.event.PlayspanManagerEvent
import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager

import javax.inject.Provider

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Keeps the user's Playspan (responsible-gaming play session) alive.
 *
 * A daemon creates, extends or validates the Playspan every [daemonDelay] while the user is logged
 * in, and each result is published on [playspanManagerEventSharedFlow]. The pieces that the daemon,
 * the login/logout listener and the user-interaction listener run are in the PlayspanManager*.kt
 * files beside this one. The fields are filled by the SDK component built in [PlayspanSdk.initialize],
 * so that call must come first.
 *
 * @param dispatcher Coroutine dispatcher that runs the daemon and the Playspan calls.
 */
class PlayspanManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    internal lateinit var updatePlayspanUseCase: Provider<UpdatePlayspanUseCase>
    internal lateinit var userInteractionFlow: Provider<SharedFlow<UserInteractionEvent>>
    internal lateinit var playspanUXManager: Provider<PlayspanUXManager>
    internal lateinit var playspanResourceRepository: Provider<PlayspanResourceRepository>
    internal lateinit var showSessionTimeReminderUseCase: Provider<ShowSessionTimeReminderUseCase>
    internal lateinit var authenticationStatusFlow: Provider<StateFlow<PlayspanAuthenticationStatus>>
    internal lateinit var verifyUserAuthenticatedUseCase: Provider<VerifyUserAuthenticatedUseCase>
    internal lateinit var sessionTimer: Provider<SessionTimerManager>
    internal lateinit var trackingManager: Provider<TrackingManager>
    internal lateinit var actorChannel: Channel<String>

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Welcome-back message state of the current login: shown once per login.
     */
    internal enum class WelcomeBackStatus {
        NOT_SHOWN,
        SHOWN
    }

    @Volatile
    internal var welcomeBackShown: WelcomeBackStatus = WelcomeBackStatus.NOT_SHOWN

    /**
     * Set on user interaction; the next daemon call extends the Playspan instead of validating it.
     */
    @Volatile
    internal var shouldExtendPlayspan: Boolean = false

    @Volatile
    internal var _activePlayspan: ActivePlayspan? = null

    @Volatile
    private var isPlayspanRestricted: Boolean = false

    /**
     * The job of the Playspan call in progress, if any; it is assigned while [newPlayspanInProgressMutex]
     * is held.
     */
    @Volatile
    internal var playspanJob: Job? = null
    internal val newPlayspanInProgressMutex = Mutex()

    private var daemonJob: Job? = null
    private var isInitialized = false

    internal val isPlayspanDaemonRunningMutableStateFlow = MutableStateFlow(false)

    /**
     * True while the daemon runs.
     */
    val isPlayspanDaemonRunningStateFlow: StateFlow<Boolean> =
        isPlayspanDaemonRunningMutableStateFlow.asStateFlow()

    internal val playspanManagerEventMutableSharedFlow =
        MutableSharedFlow<PlayspanManagerEvent>(extraBufferCapacity = EVENT_BUFFER_CAPACITY)

    /**
     * The result of every Playspan call made by the daemon or the client.
     */
    val playspanManagerEventSharedFlow: SharedFlow<PlayspanManagerEvent> =
        playspanManagerEventMutableSharedFlow.asSharedFlow()

    /**
     * The Playspan of the latest successful call, or null when there is none.
     */
    val activePlayspan: ActivePlayspan?
        get() = _activePlayspan

    init {
        // The SDK component must exist: PlayspanSdk.initialize builds it.
        InjectorProvider.instance.inject(this)
    }

    companion object {
        private const val TAG = "PlayspanManager"
        private const val EVENT_BUFFER_CAPACITY = 16
        private const val ACTIVE_PLAYSPAN_TIMEOUT_MS = 10_000L

        /**
         * Pause between daemon calls, counted from the end of one call to the start of the next.
         */
        val daemonDelay: Duration = 60.seconds
    }

    // region public api

    /**
     * Registers the app lifecycle listener (starts the daemon when the app starts and stops it when
     * the app stops) and starts listening to login/logout and to user interactions. Later calls do
     * nothing.
     */
    fun initialize() {
        synchronized(this) {
            if (isInitialized) return
            isInitialized = true
        }
        val authenticationStatus = authenticationStatusFlow.get()

        // Called on the main thread (the host's start-up), as addObserver requires.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ActivityLifecycleListener(
                playspanManager = this,
                authenticationStatusFlow = authenticationStatus,
                trackingManager = trackingManager.get(),
                dispatcher = dispatcher
            )
        )

        // Login starts the daemon, logout stops it and clears the Playspan.
        scope.launch {
            authenticationStatus.collect { status ->
                onAuthenticationStatus(status)
            }
        }

        scope.launch {
            userInteractionFlow.get().collect { event ->
                onUserInteraction(event)
            }
        }
    }

    /**
     * Starts the daemon (restarting it when it already runs); the first call is made at once with
     * [entrypoint].
     */
    fun start(entrypoint: PlayspanEntrypoint) {
        DkLog.i(TAG, "start() from ${entrypoint.context}")
        synchronized(this) {
            daemonJob?.cancel()
            daemonJob = scope.launch {
                kickoffPlayspanDaemon(this@PlayspanManager, entrypoint)
            }
        }
    }

    /**
     * Stops the daemon and the session timer; the current Playspan is kept.
     */
    fun stop() {
        DkLog.i(TAG, "stop()")
        synchronized(this) {
            daemonJob?.cancel()
            daemonJob = null
        }
        isPlayspanDaemonRunningMutableStateFlow.value = false
        sessionTimer.get().stop()
    }

    /**
     * Waits for the Playspan call in progress (at most [timeoutMillis]) and returns the active
     * Playspan, or null when there is none.
     *
     * @throws NoPlayspanUserLoggedOutException when the user is logged out.
     * @throws kotlinx.coroutines.TimeoutCancellationException when the wait takes longer than [timeoutMillis].
     */
    @Throws(NoPlayspanUserLoggedOutException::class)
    suspend fun getActivePlayspan(timeoutMillis: Long = ACTIVE_PLAYSPAN_TIMEOUT_MS): ActivePlayspan? {
        if (authenticationStatusFlow.get().value is PlayspanAuthenticationStatus.LoggedOut) {
            throw NoPlayspanUserLoggedOutException("No Playspan: the user is logged out")
        }
        return withTimeout(timeoutMillis) {
            getActivePlayspanResult()
        }
    }

    /**
     * True when the last Playspan call reported a restricted Playspan (play time limit).
     */
    fun getIsPlayspanRestricted(): Boolean = isPlayspanRestricted

    /**
     * Validates the current Playspan at once, outside the daemon.
     */
    suspend fun validatePlayspan(): ValidatePlayspanResult {
        val event = updatePlayspanAndAwait(PlayspanEntrypoint.CLIENT_VERIFICATION, false)
        return ValidatePlayspanResult(
            playspanCallStatus = event.playspanCallStatus,
            shouldPerformLogout = event.shouldPerformLogout
        )
    }

    // endregion

    /**
     * Makes one Playspan call as [playspanJob] and emits its result (see emitUpdatedPlayspan).
     */
    internal suspend fun updatePlayspanAndEmit(
        entrypoint: PlayspanEntrypoint,
        clientPlayspanExtensionRequested: Boolean = false
    ) {
        val job = newPlayspanInProgressMutex.withLock {
            playspanJob?.join()
            scope.launch {
                emitUpdatedPlayspan(entrypoint, clientPlayspanExtensionRequested)
            }.also { playspanJob = it }
        }
        job.join()
    }

    private suspend fun updatePlayspanAndAwait(
        entrypoint: PlayspanEntrypoint,
        clientPlayspanExtensionRequested: Boolean
    ): PlayspanManagerEvent {
        var event: PlayspanManagerEvent? = null
        val job = newPlayspanInProgressMutex.withLock {
            playspanJob?.join()
            scope.launch {
                event = updatePlayspan(entrypoint, clientPlayspanExtensionRequested)
            }.also { playspanJob = it }
        }
        job.join()
        return event ?: PlayspanManagerEvent(
            playspanCallStatus = PlayspanCallStatus.CancellationError,
            playspanEntrypoint = entrypoint,
            lastLoginTime = null
        )
    }

    /**
     * Creates, extends or validates the Playspan, keeps its state here and shows the messages the
     * result asks for.
     */
    internal suspend fun updatePlayspan(
        entrypoint: PlayspanEntrypoint,
        clientPlayspanExtensionRequested: Boolean
    ): PlayspanManagerEvent {
        val extend = shouldExtendPlayspan || clientPlayspanExtensionRequested
        shouldExtendPlayspan = false

        val playspanEvent = updatePlayspanUseCase.get().invoke(
            clientKey = _activePlayspan?.clientKey,
            shouldExtendPlayspan = extend,
            entrypoint = entrypoint
        )

        return when (playspanEvent) {
            is PlayspanEvent.Success -> onPlayspanSuccess(playspanEvent, entrypoint)
            is PlayspanEvent.Failure -> onPlayspanFailure(playspanEvent, entrypoint, extend)
        }
    }

    private suspend fun onPlayspanSuccess(
        playspanEvent: PlayspanEvent.Success,
        entrypoint: PlayspanEntrypoint
    ): PlayspanManagerEvent {
        _activePlayspan = playspanEvent.playspanSession
        isPlayspanRestricted = false

        playspanEvent.playspanSession?.let { playspan ->
            sessionTimer.get().start(
                SessionTime(
                    initial = playspan.currentAgeSeconds.toLong(),
                    lastLogin = playspanEvent.lastLoginTime
                )
            )
        }

        val welcomeBack = playspanEvent.message
        if (welcomeBackShown == WelcomeBackStatus.NOT_SHOWN && welcomeBack != null) {
            welcomeBackShown = WelcomeBackStatus.SHOWN
            playspanUXManager.get().displayPlayspanMessage(
                title = playspanEvent.title,
                message = welcomeBack,
                reason = PlayspanUXManager.Reason.SUCCESS,
                action = PlayspanUXManager.Action.NONE
            )
        } else {
            showSessionTimeReminderUseCase.get().invoke(playspanEvent)
        }

        return PlayspanManagerEvent(
            playspanCallStatus = playspanEvent.playspanCallStatus,
            playspanEntrypoint = entrypoint,
            lastLoginTime = playspanEvent.lastLoginTime,
            playspanCallType = playspanEvent.callType,
            playspan = playspanEvent.playspanSession,
            utcServerTime = playspanEvent.currentServerTime
        )
    }

    private fun onPlayspanFailure(
        playspanEvent: PlayspanEvent.Failure,
        entrypoint: PlayspanEntrypoint,
        extendRequested: Boolean
    ): PlayspanManagerEvent {
        isPlayspanRestricted = playspanEvent.isRestricted

        if (playspanEvent.shouldClearCurrentPlayspan) {
            clearCurrentPlayspan("Failure ${playspanEvent.playspanCallStatus::class.simpleName}")
        } else if (extendRequested) {
            // The extension did not happen; try it again on the next call.
            shouldExtendPlayspan = true
        }

        val title = playspanEvent.title
        val body = playspanEvent.subtitle
        if (title != null && body != null) {
            playspanUXManager.get().displayPlayspanMessage(
                title = title,
                message = body,
                reason = when {
                    playspanEvent.isRestricted -> PlayspanUXManager.Reason.RESTRICTED_PLAYSPAN_INTERNAL_CHECK
                    playspanEvent.shouldPerformLogout -> PlayspanUXManager.Reason.LOGOUT
                    else -> PlayspanUXManager.Reason.SUCCESS
                },
                action = PlayspanUXManager.Action.NONE
            )
        }

        return PlayspanManagerEvent(
            playspanCallStatus = playspanEvent.playspanCallStatus,
            playspanEntrypoint = entrypoint,
            lastLoginTime = null,
            playspanCallType = playspanEvent.callType,
            playspan = _activePlayspan,
            shouldPerformLogout = playspanEvent.shouldPerformLogout,
            errorMessage = playspanEvent.message
        )
    }

    /**
     * Forgets the current Playspan (the next call creates a new one) and stops the session timer.
     */
    internal fun clearCurrentPlayspan(reason: String) {
        DkLog.i(TAG, "Clearing Playspan ${_activePlayspan?.clientKey}: $reason")
        trackingManager.get().trackEvent(
            event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                additionalProps = mapOf(
                    "LogOrigin" to "PlayspanManager - clearCurrentPlayspan: $reason",
                    "ClientKey" to (_activePlayspan?.clientKey ?: "None")
                )
            )
        )
        _activePlayspan = null
        shouldExtendPlayspan = false
        sessionTimer.get().stop()
    }
}
