/*
 * Receives raw event property maps to send on to a tracking backend.
 */
package com.jalvolia.onedk.tracking

interface EventTrackingBridge {
    fun trackEvent(props: Map<String, Any>)
}
