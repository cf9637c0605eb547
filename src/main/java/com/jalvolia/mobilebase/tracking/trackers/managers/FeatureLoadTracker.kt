/*
 * Measures how long a named load takes. startTracking records the page, the current route, the
 * start time and a Timer, and returns a closure that calls stopTracking. stopTracking removes the
 * entry under a lock, so whichever of the closure or the expiry timer runs first logs the event,
 * and any later call returns an empty map. The event carries the duration, success, timeout flag,
 * page, route and props, and goes to trackingCoordinator. The features map is shared between
 * callers and timer threads, so every access to it is synchronized.
 */
package com.jalvolia.mobilebase.tracking.trackers.managers

import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker
import com.jalvolia.mobilebase.tracking.util.MainThreadPingUtil
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import java.io.Serializable
import java.util.Date
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow

class FeatureLoadTracker(
    private val trackingCoordinator: TrackingCoordinator,
    private val navigationManager: NavigationManager
) : IFeatureLoadTracker {
    private val features: MutableMap<String, FeatureTrackData> = mutableMapOf()

    override val events: MutableStateFlow<List<Map<String, Any>>> = MutableStateFlow(emptyList())

    @Suppress("CognitiveComplexMethod")
    private fun stopTracking(
        id: String,
        isSuccess: Boolean,
        timedOut: Boolean = false,
        props: Map<String, Serializable> = mapOf()
    ): Map<String, Serializable> {
        // This is the stop time; for example, a start at 1000 ms and a stop at 1350 ms give a
        // duration of 350.
        val startTime = Date()
        val feature = synchronized(features) { features.remove(id) } ?: return emptyMap()
        // Cancelling the Timer drops the pending timeout and ends that Timer's thread.
        feature.expiryTask.cancel()
        val durationMs = startTime.time - feature.startTime.time

        val propsToLog: MutableMap<String, Serializable> = mutableMapOf(
            DURATION_KEY to durationMs,
            IS_LOAD_SUCCESS to isSuccess,
            IFeatureLoadTracker.FEATURE_KEY to feature.featureName,
            TRACK_FAILURE to timedOut,
            IFeatureLoadTracker.PAGE_KEY to feature.page,
            ROUTE_KEY to feature.route
        )
        // The order of the putAll calls sets precedence: caller props override initial props,
        // which override the built-in keys, so a prop named Route replaces the recorded route.
        propsToLog.putAll(feature.initialProps)
        propsToLog.putAll(props)

        // Only this feature name gets the maps from MainThreadPingUtil.pingTimeMs merged in, and
        // these are applied last.
        if (feature.featureName == "ScreenLoadTime") {
            propsToLog.putAll(MainThreadPingUtil.pingTimeMs(durationMs))
        }

        val event = OmnomEvent(
            requiredProps = OmnomRequiredProps(DkEventType.TRACK, OMNOM_EVENT_NAME),
            props = propsToLog
        ).setContext(
            Companion.FeatureTrackerMessage(
                feature.page,
                durationMs
            )
        )
        trackingCoordinator.trackEvent(event)
        return propsToLog
    }

    override fun startTracking(
        name: String,
        initialProps: Map<String, Serializable>,
        featureName: String,
        expiryDurationMs: Long
    ): (isSuccess: Boolean, props: Map<String, Serializable>?) -> Map<String, Serializable> {
        // Falls back to an empty string when there is no nav controller, back stack entry or
        // route.
        val route =
            navigationManager.stateFlow.value.navController?.currentBackStackEntry?.destination?.route
                ?: ""
        val feature = FeatureTrackData(
            page = name,
            featureName = featureName,
            initialProps = initialProps,
            route = route
        )
        // A previous tracking under the same name is discarded together with its expiry timer
        synchronized(features) {
            features.remove(name)?.expiryTask?.cancel()
            features[name] = feature
        }

        // Reports the load as timed out if it is not stopped before the expiry duration
        feature.expiryTask.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own thread. If the closure already stopped this name,
                // stopTracking finds no entry and returns without logging.
                stopTracking(name, false, timedOut = true)
            }
        }, expiryDurationMs)

        // The closure looks the entry up by name, and null props are treated as an empty map.
        return { isSuccess: Boolean, props: Map<String, Serializable>? ->
            stopTracking(name, isSuccess, false, props ?: mapOf())
        }
    }

    companion object {
        private const val IS_LOAD_SUCCESS = "Success"
        private const val TRACK_FAILURE = "LoadTrackingTimeout"
        const val ROUTE_KEY = "Route"
        private const val DURATION_KEY = "PingTimeMs"
        private const val OMNOM_EVENT_NAME = "Screen"

        class FeatureTrackerMessage(
            name: String,
            duration: Long
        ) : ContextMessage("$name took $duration ms to load")
    }
}
