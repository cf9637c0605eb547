/*
 * Sends tracking events through whichever coordinator a state flow currently holds, and adds a
 * fixed tag property to each named event. The init block collects the flow into a mutable delegate
 * field. Each category method passes its own event name to track. Track builds a TRACK event
 * through the policy validator, attaches the context message and hands the event to the delegate.
 * Any call made before the collector first runs is dropped, because the delegate is still null
 * then.
 */
package com.jalvolia.mobilebase.observability.trackers

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.setContext
import com.jalvolia.tracking.util.PolicyValidator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import java.io.Serializable

class MbTracker(
    private val trackerStateFlow: StateFlow<TrackingCoordinator>,
    private val policyValidator: PolicyValidator,
    scope: CoroutineScope
) : IMbTracker, TrackingManager {
    /**
     * Null until the collector in init first runs. Every send reaches it through ?., so events
     * sent before then are skipped without error.
     */
    private var tracker: TrackingManager? = null

    private val tag = "MobileBase"
    private val tagKey = "Tag"
    private val navigationEventKey = "Navigation"
    private val authenticationEventKey = "Authentication"
    private val geolocationEventKey = "GeoLocation"
    private val geoErrorScreenEventKey = "GeoErrorScreen"
    private val oneDkEventKey = "OneDK"
    private val permissionEventKey = "Permission"

    init {
        // Keeps the delegate tracker in sync with the latest coordinator.
        scope.launch {
            trackerStateFlow.collect { tracker = it }
        }
    }

    override fun track(name: String, props: Map<String, Serializable>, message: ContextMessage?) {
        // Caller props come second in the map sum, so a caller-supplied "Tag" key replaces the
        // default. For example, props {"Tag" to "X"} yields {"Tag" to "X"}, not "MobileBase".
        val propsWithTag = (mapOf(tagKey to tag) + props)

        tracker?.trackEvent(
            policyValidator.createEvent(DkEventType.TRACK, name, propsWithTag).setContext(
                message
            )
        )
    }

    override fun trackAuthenticationEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) {
        track(authenticationEventKey, props, message)
    }

    /**
     * Passes an already built event straight to the delegate, with no tag added and no policy
     * validator step.
     */
    override fun trackEvent(event: Event) {
        tracker?.trackEvent(event)
    }

    override fun trackGeoErrorScreenEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) {
        track(geoErrorScreenEventKey, props, message)
    }

    override fun trackGeoEvent(props: Map<String, Serializable>, message: ContextMessage?) {
        track(geolocationEventKey, props, message)
    }

    override fun trackNavigationEvent(props: Map<String, Serializable>, message: ContextMessage?) {
        track(navigationEventKey, props, message)
    }

    override fun trackOneDKEvent(props: Map<String, Serializable>, message: ContextMessage?) {
        track(oneDkEventKey, props, message)
    }

    override fun trackPermissionEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) {
        track(permissionEventKey, props, message)
    }

    companion object {
        const val ACTION_KEY = "Action"
    }
}
