/*
 * Keeps the store's new-notification count up to date while the user is logged in, as a Daemon
 * subclass supplying its hooks. canStart checks the auth flow for a LoggedIn event, and onStart
 * and onStop set the isRunning flag. Each onInterval launches a count request as a Job in the
 * class's own scope, first cancelling the previous one. A successful result is dispatched to the
 * store. A UIException logs and calls stop(), and onStop resets the count to zero.
 */
package com.jalvolia.marketingplatformsdk.notification.daemon

import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.daemon.Daemon
import com.jalvolia.marketingplatformsdk.core.daemon.DaemonLifecycleObserver
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.notification.NotificationManager
import com.jalvolia.marketingplatformsdk.notification.domain.usecase.NewNotificationCountUseCase
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Store
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class NotificationCountDaemon(
    private val newNotificationCountUseCase: NewNotificationCountUseCase,
    private val notificationStore: Store<NotificationState>,
    val mpAuthEventFlow: StateFlow<MPAuthEvent>,
    dispatcher: CoroutineDispatcher
) : Daemon(dispatcher) {

    /**
     * A separate scope makes each count request its own Job, so a later interval can cancel it.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Holds only the most recent request and is replaced on every interval.
     */
    private var newNotificationCountJob: Job? = null

    private val _isRunning = MutableStateFlow(false)
    val isRunning = _isRunning.asStateFlow()

    override val delay: Duration
        get() = NotificationManager.DAEMON_DELAY

    override suspend fun onInterval() {
        triggerNewNotificationCount()
    }

    // Runs only while the user is logged in.
    override suspend fun canStart(): Boolean {
        // The flow's type is non-null, so this takes its current value; any event other than
        // LoggedIn returns false.
        return mpAuthEventFlow.filterNotNull().first() is MPAuthEvent.LoggedIn
    }

    override fun onStart() {
        _isRunning.value = true
    }

    override fun onStop() {
        // Dispatching zero clears the count in the store whenever the daemon stops, including the
        // stop after a UIException.
        notificationStore.dispatch(NotificationAction.OnDaemonCountRefresh(0))
        _isRunning.value = false
    }

    fun attachLifecycleObserver(): DaemonLifecycleObserver {
        val observer = DaemonLifecycleObserver(this)
        // Registers on the process-wide lifecycle and returns the observer to the caller.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

        return observer
    }

    // Cancels any pending count request before launching a new one.
    private suspend fun triggerNewNotificationCount() {
        // Cancelling first keeps an older, slower response from overwriting a newer count.
        newNotificationCountJob?.cancel()
        newNotificationCountJob = scope.launch {
            newNotificationCountUseCase().let { result ->
                when(result) {
                    is UiResult.Success -> {
                        notificationStore.dispatch(NotificationAction.OnDaemonCountRefresh(result.data))
                    }
                    is UiResult.UIException -> {
                        LogInstrumentation.e("NotificationCountDaemon", "Exception: ${result.message}")
                        // Error and Loading results are ignored and leave the daemon running; only
                        // a UIException stops it.
                        stop()
                    }
                    is UiResult.Error -> { }
                    is UiResult.Loading -> { }
                }
            }
        }
    }
}
