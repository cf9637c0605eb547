/*
 * Times how long each navigation destination takes to load and forwards the results to registered
 * listeners. startNavigationTracking collects the navigation state, then the current back stack
 * entry, then that entry's lifecycle, with collectLatest cancelling the inner collection whenever
 * an outer value changes. A trace opens through startTracking, which delegates to the feature
 * tracker, and its stop function is kept in stopTracking until a later lifecycle step or a main
 * thread ping closes it. The track flag lets each back stack entry open at most one trace.
 */
package com.jalvolia.mobilebase.tracking.trackers.managers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.navigation.NavBackStackEntry
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker
import com.jalvolia.mobilebase.tracking.util.MainThreadPingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.UUID

class ScreenLoadTracker(
    private val featureLoadTracker: IFeatureLoadTracker,
    private val navigationManger: NavigationManager,
    private val coroutineScope: CoroutineScope
): IScreenLoadTracker {

    /**
     * Stop function of the trace that is open now, or null; lifecycle RESUMED closes it.
     */
    private var stopTracking: ((Boolean, Map<String, Serializable>) -> Map<String, Serializable>)? = null

    /**
     * Keyed by a random UUID, so the same lambda can be registered twice and each registration
     * removes only its own entry.
     */
    private val listeners = mutableMapOf<UUID, (loadEvent: Map<String, Serializable>) -> Unit>()
    private var track = false
    private var tracking = false

    companion object {
        const val NAVIGATION_EVENT_KEY = "ScreenLoadTime"
        val START_TRACKING_LIFECYCLE = Lifecycle.State.STARTED
        val END_TRACKING_LIFECYCLE = Lifecycle.State.RESUMED
    }

    /**
     * The feature tracker's flow is exposed as is, so both trackers share one event list.
     */
    override val events: StateFlow<List<Map<String, Any>>> = featureLoadTracker.events

    override fun addListener(listener: (loadEvent: Map<String, Serializable>) -> Unit): () -> Unit {
        val key = UUID.randomUUID()
        listeners[key] = listener
        // Calling the returned function unregisters this listener; a second call does nothing.
        return {listeners.remove(key)}
    }

    override fun startNavigationTracking() {
        // The flag is set right after launch rather than inside the coroutine, so a second call
        // returns at once and never starts a second collector.
        if (tracking) {
            return
        }
        coroutineScope.launch {
            navigationManger.stateFlow.collectLatest { navigationManagerState ->
                navigationManagerState.navController?.let { navHostController ->
                    navHostController.currentBackStackEntryFlow.collectLatest { newBackStackEntry: NavBackStackEntry ->
                        track = true
                        //Start the screen load trace when the LifeCycle state is STARTED, this means the screen is about to
                        //be loaded
                        newBackStackEntry.lifecycle.currentStateFlow.collectLatest { lifecycleState ->
                            //Bottom sheets and dialogs are traced from here until the main thread ping completes,
                            //regardless of the lifecycle state
                            if (newBackStackEntry.destination.navigatorName.equals("BottomSheetNavigator", true) ||
                                newBackStackEntry.destination.navigatorName.equals("dialog", true)) {
                                // track is reset to true for each new back stack entry, so only
                                // the first lifecycle emission of a dialog entry opens a trace and
                                // later states are ignored.
                                if (track) {
                                    track = false
                                    // The query part of the route is dropped, so "details?id=5" is
                                    // named "details"; a null route gives an empty name.
                                    val dialogStopTracking = startTracking(newBackStackEntry.destination.route?.substringBefore('?') ?: "")
                                    stopTracking = dialogStopTracking
                                    coroutineScope.launch {
                                        val eventProps = MainThreadPingUtil.pingTimeInMs()
                                        dialogStopTracking.invoke(true, eventProps)
                                        // A newer trace may have replaced stopTracking while the
                                        // ping ran, and this identity check leaves that newer
                                        // trace in place.
                                        if (stopTracking === dialogStopTracking) {
                                            stopTracking = null
                                        }
                                    }
                                } else {
                                    return@collectLatest
                                }
                                return@collectLatest
                            }
                            when(lifecycleState) {
                                START_TRACKING_LIFECYCLE -> {
                                    if (track) {
                                        track = false

                                        // Opened on STARTED with props from pingRootSource, then
                                        // closed when the same entry reaches RESUMED.
                                        stopTracking = startTracking(
                                            name = newBackStackEntry.destination.route?.substringBefore('?') ?: "",
                                            initialProps = MainThreadPingUtil.pingRootSource()
                                        )
                                    } else {
                                        return@collectLatest
                                    }
                                    return@collectLatest
                                }
                                END_TRACKING_LIFECYCLE -> {
                                    // If no trace is open, for example because this entry already
                                    // resumed once, nothing is reported.
                                    stopTracking?.invoke(
                                        true,
                                        mapOf()
                                    )
                                    stopTracking = null
                                }
                                else -> { return@collectLatest }
                            }
                        }
                    }
                }
            }
        }
        tracking = true
    }

    override fun startTracking(
        name: String,
        initialProps: Map<String, Serializable>,
        featureName: String,
        startTime: Long
    ): (Boolean, Map<String, Serializable>?) -> Map<String, Serializable> {
        // The featureName argument is not passed on; the feature tracker always gets
        // NAVIGATION_EVENT_KEY in that position.
        val featureStopTracking = featureLoadTracker.startTracking(
            name,
            initialProps,
            NAVIGATION_EVENT_KEY,
            startTime
        )

        return { success: Boolean, lateProps: Map<String, Serializable>? ->
            val eventProps = featureStopTracking(success, lateProps)
            // Iterates over a copy, so a listener can unregister itself while being notified
            // without changing the map during the loop.
            listeners.values.toList().forEach { listener -> listener(eventProps) }
            eventProps
        }
    }
}
