package com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon

import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.core.daemon.Daemon
import com.jalvolia.marketingplatformdeeplinksdk.core.daemon.DaemonLifecycleObserver
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * A [Daemon] responsible for periodically processing (fetching and executing) pending events from Olympia.
 *
 * The [OlympiaRepository] drives the timing of the [onInterval] via the [delayFlow].
 */
internal class OlympiaDaemon(
    dispatcher: CoroutineDispatcher,
    private val olympiaRepository: OlympiaRepository,
    private val logToFirebaseUseCase: LogToFirebaseUseCase,
    private val deeplinkAuthEventFlow: StateFlow<DeeplinkAuthEvent?>
) : Daemon(dispatcher) {

    /**
     * This value is true only between onStart and onStop. Outside code can observe it but not
     * change it.
     */
    private val _isRunning: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    /**
     * The repository sets the wait between intervals.
     */
    override val delayFlow: SharedFlow<Duration>
        get() = olympiaRepository.delayFlow

    /**
     * Events are logged in the order the repository returns them, and an empty list logs nothing.
     * If one log call throws, the events after it are skipped for this interval.
     */
    override suspend fun onInterval() {
        val pendingEvents = olympiaRepository.pendingEvents()
        pendingEvents.forEach { logToFirebaseUseCase(it.eventData) }
    }

    override fun onStart() {
        _isRunning.value = true
    }

    override fun onStop() {
        _isRunning.value = false
    }

    /**
     * The daemon may only start if there is a user logged in.
     * Waits for the first non-null auth event from [deeplinkAuthEventFlow].
     */
    override suspend fun canStart(): Boolean = deeplinkAuthEventFlow.filterNotNull().first() is DeeplinkAuthEvent.LoggedIn

    /**
     * Attach the observer to the lifecycle
     */
    fun attachLifecycleObserver(): DaemonLifecycleObserver {
        // The observer follows the whole app's foreground and background state, not one activity.
        // addObserver must run on the main thread. The observer is returned so the caller can
        // remove it later.
        val lifecycleObserver = DaemonLifecycleObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        return lifecycleObserver
    }
}
