/*
 * Connects app-wide foreground and background changes to the geolocation state machine. initialize
 * registers this observer with the process lifecycle once. After that, each onStart logs a
 * foregrounding event and resumes the machine, and each onStop logs a backgrounding event and
 * pauses it. The other callbacks do nothing.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.libraries.logging.DkLogLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GeolocationLifecycleListener(
    private val stateMachine: GeolocationStateMachine,
    private val geoLogger: GeoLogger,
): DefaultLifecycleObserver {
    /**
     * Set before the switch to the main thread, so a second call returns at once even while the
     * first is still adding the observer.
     */
    private var isInitialized = false

    companion object {
        private const val FOREGROUNDING = "foregrounding"
        private const val BACKGROUNDING = "backgrounding"
    }

    suspend fun initialize() {
        if (isInitialized) {
            return
        }
        isInitialized = true

        // Observers must be registered on the main thread.
        withContext(Dispatchers.Main.immediate) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@GeolocationLifecycleListener)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {
        geoLogger.log(
            event = GeoLogEvent.AppLifecycleEvent,
            logLevel = DkLogLevel.INFO,
            properties = GeoDiagnosticLogProperty.AppLifecycleEvent(reason = FOREGROUNDING).props,
        )
        // Logging comes first, so the log records the transition before the machine reacts to it.
        stateMachine.resume()
    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        geoLogger.log(
            event = GeoLogEvent.AppLifecycleEvent,
            logLevel = DkLogLevel.INFO,
            properties = GeoDiagnosticLogProperty.AppLifecycleEvent(reason = BACKGROUNDING).props
        )
        // The process lifecycle sends stop only once every activity has stopped.
        stateMachine.pause()
    }
}
