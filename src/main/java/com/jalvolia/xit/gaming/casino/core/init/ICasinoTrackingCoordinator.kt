/*
 * Tracks either a prebuilt Event or a named event whose parameter values may be null.
 */
package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.tracking.Event

interface ICasinoTrackingCoordinator {
    fun trackEvent(event: Event)
    fun trackEventWithPing(eventName: String, params: Map<String, Any?>)
}
