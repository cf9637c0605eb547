package com.jalvolia.xit.gaming.core.tracking

/**
 * Receives the properties of tracked events so they can be fired by the implementing side.
 */
interface EventTrackingBridge {
    /**
     * Only the props of OmnomEvent events reach this call; other event types are dropped first.
     */
    fun trackEvent(props: Map<String, Any>)
}
