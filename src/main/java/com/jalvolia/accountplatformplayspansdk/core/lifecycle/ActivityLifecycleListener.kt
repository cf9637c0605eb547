/*
 * Ties Playspan start and stop to lifecycle events. Construction launches a start with APP_LAUNCH,
 * but only if the current authentication status is LoggedIn. Later onStart calls start again with
 * APP_RESUMED, and onStop and onDestroy each stop the manager. Each of these steps sends a
 * tracking event. launchTime and isAppLaunching gate onStart, so a start right after construction
 * is not repeated.
 */
package com.jalvolia.accountplatformplayspansdk.core.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ActivityLifecycleListener(
    private val playspanManager: PlayspanManager,
    private val authenticationStatusFlow: StateFlow<PlayspanAuthenticationStatus>,
    private val trackingManager: TrackingManager,
    dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver {
    /**
     * Cleared at the end of init, so every lifecycle callback sees it as false.
     */
    private var isAppLaunching = true
    private var launchTime = System.currentTimeMillis()
    private val debounceTime = 100.milliseconds
    private val scope = CoroutineScope(dispatcher)

    init {
        // Re-read here, so the debounce counts from the end of field setup.
        launchTime = System.currentTimeMillis()
        launchPlayspanDaemon(PlayspanEntrypoint.APP_LAUNCH)
        trackingManager.trackEvent(
            PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                mapOf("LogOrigin" to "Lifecycle - init")
            )
        )
        isAppLaunching = false
    }

    private fun launchPlayspanDaemon(entrypoint: PlayspanEntrypoint) {
        scope.launch {
            // first() takes the StateFlow's current value without waiting for a login; a
            // non-LoggedIn status skips the start and nothing retries it.
            val authStatus = authenticationStatusFlow.first()
            if (authStatus !is PlayspanAuthenticationStatus.LoggedIn) {
                return@launch
            }
            // Inside launch, this is the coroutine's scope, so this hash differs from the one
            // logged by the callbacks.
            DkLog.i("Playspan - Lifecycle", "Calling start() in PlayspanManager from lifecycle ${Integer.toHexString(this.hashCode())}")
            playspanManager.start(entrypoint)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // no-op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DkLog.i("Playspan - Lifecycle", "onDestroy calling stop() in PlayspanManager ${Integer.toHexString(this.hashCode())}")
        trackingManager.trackEvent(
            PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                mapOf("LogOrigin" to "Lifecycle - onDestroy")
            )
        )
        playspanManager.stop()
    }

    override fun onPause(owner: LifecycleOwner) {
        // no-op
    }

    override fun onResume(owner: LifecycleOwner) {
        // no-op
    }

    override fun onStart(owner: LifecycleOwner) {
        DkLog.i("Playspan - Lifecycle", "onStart calling start() in PlayspanManager ${Integer.toHexString(this.hashCode())}")
        // Example: an onStart 50 ms after construction is skipped, while one at 150 ms starts with
        // APP_RESUMED. The log line above prints in both cases.
        if (!isAppLaunching && ((System.currentTimeMillis() - launchTime) > debounceTime.inWholeMilliseconds)) {
            launchPlayspanDaemon(PlayspanEntrypoint.APP_RESUMED)
            trackingManager.trackEvent(
                PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                    mapOf("LogOrigin" to "Lifecycle - onStart")
                )
            )
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        DkLog.i("Playspan - Lifecycle", "onStop calling stop() in PlayspanManager ${Integer.toHexString(this.hashCode())}")
        trackingManager.trackEvent(
            PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                mapOf("LogOrigin" to "Lifecycle - onStop")
            )
        )
        // Runs on every stop, so an onStop followed by onDestroy calls stop() twice.
        playspanManager.stop()
    }
}
