/*
 * Adapts the tracking library's TrackingManager to the bridge. Only an OmnomEvent has its props
 * forwarded; any other Event type is dropped without notice.
 */
package com.jalvolia.onedk.tracking

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

class OneDkEventTrackingManager(private val eventTrackingBridge: EventTrackingBridge): TrackingManager {
    override fun trackEvent(event: Event) {
        if (event is OmnomEvent) {
            eventTrackingBridge.trackEvent(event.props)
        }
    }
}
