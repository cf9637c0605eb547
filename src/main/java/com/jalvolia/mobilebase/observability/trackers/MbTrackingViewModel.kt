/*
 * Exposes the tracker through an Android ViewModel. Every method passes its arguments unchanged to
 * the wrapped tracker and returns its result. No state is kept here, so tagging, the null-delegate
 * case and the mapping from category to event name all come from the wrapped tracker.
 */
package com.jalvolia.mobilebase.observability.trackers

import androidx.lifecycle.ViewModel

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.ContextMessage

import java.io.Serializable

class MbTrackingViewModel(
    private val mbTracker: MbTracker
) : ViewModel(), IMbTracker, TrackingManager {
    /**
     * Callers may leave out message: an override cannot declare its own defaults, so the null
     * default is inherited from IMbTracker.
     */
    override fun track(
        name: String,
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.track(name, props, message)

    override fun trackAuthenticationEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackAuthenticationEvent(props, message)

    override fun trackEvent(event: Event) = mbTracker.trackEvent(event)

    override fun trackGeoErrorScreenEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackGeoErrorScreenEvent(props, message)

    override fun trackGeoEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackGeoEvent(props, message)

    override fun trackNavigationEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackNavigationEvent(props, message)

    override fun trackOneDKEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackOneDKEvent(props, message)

    override fun trackPermissionEvent(
        props: Map<String, Serializable>,
        message: ContextMessage?
    ) = mbTracker.trackPermissionEvent(props, message)
}
