/*
 * Adapts the bridge to TrackingManager: only OmnomEvent instances reach the bridge, as their props
 * map, and every other event is silently dropped.
 */
package com.jalvolia.xit.gaming.core.tracking

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent

class XamarinEventTrackingManager(private val eventTrackingBridge: EventTrackingBridge) :
    TrackingManager {
    override fun trackEvent(event: Event) {
        if (event is OmnomEvent) {
            eventTrackingBridge.trackEvent(event.props)
        }
    }
}
