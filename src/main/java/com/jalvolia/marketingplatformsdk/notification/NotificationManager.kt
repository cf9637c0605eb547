/*
 * Publishes the notification store's new-notification count as a hot StateFlow and ties a count
 * daemon to login and logout. Callers get the singleton through the companion initialize(), which
 * reads it from the registered injector. They then call the instance initialize() to attach the
 * daemon's lifecycle observer and begin collecting auth events, and before that call auth changes
 * do not reach the daemon. Collection runs in a scope built on the injected dispatcher.
 */
package com.jalvolia.marketingplatformsdk.notification

import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.notification.daemon.NotificationCountDaemon
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationRepository
import com.jalvolia.marketingplatformsdk.notification.redux.state.NotificationState
import com.jalvolia.redux.Store
import javax.inject.Provider
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * API class that exposes the new notification count and drives the notification count daemon.
 * */
@Singleton
class NotificationManager
    @Inject
    internal constructor(
        private val repository: Provider<NotificationRepository>,
        private val notificationCountDaemon: Provider<NotificationCountDaemon>,
        private val authEvent: Provider<StateFlow<MPAuthEvent>>,
        dispatcher: Provider<CoroutineDispatcher>,
        notificationStore: Store<NotificationState>,
    ) {
        // No method here cancels this scope, so the count and auth collectors live as long as the
        // manager does.
        private val scope: CoroutineScope =
            CoroutineScope(dispatcher.get())

        // Eagerly starts collecting at construction, and readers see 0 until the mapped store flow
        // emits.
        val newCount = notificationStore.stateFlow
            .map { it.newNotificationCount }
            .stateIn(scope, SharingStarted.Eagerly, 0)

        val isDaemonRunning = notificationCountDaemon.get().isRunning

        // Starts the daemon on login and stops it on logout.
        private fun listenToAuthEvent() {
            scope.launch {
                // distinctUntilChanged skips a repeated equal event, and collectLatest cancels an
                // unfinished handler when a new event arrives. Events other than LoggedIn and
                // LoggedOut fall through the when and are ignored.
                authEvent.get().filterNotNull().distinctUntilChanged().collectLatest { event ->
                    when {
                        event is MPAuthEvent.LoggedIn -> notificationCountDaemon.get()
                            .start()

                        event is MPAuthEvent.LoggedOut -> notificationCountDaemon.get().stop()
                    }
                }
            }
        }

        /**
         * Attaches the daemon's lifecycle observer and starts listening to auth events.
         */
        fun initialize() {
            notificationCountDaemon.get().attachLifecycleObserver()
            listenToAuthEvent()
        }

        companion object {
            val DAEMON_DELAY: Duration = 30.toDuration(DurationUnit.SECONDS)

            fun initialize(): NotificationManager {
                // Locks on the shared Unit object, so concurrent callers of this function run one
                // at a time.
                return synchronized(Unit) {
                    InjectorProvider.getInstance().notificationsManager()
                }
            }
        }
    }
