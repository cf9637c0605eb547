/*
 * Builds tracking events for taps in the global header: each one is a TRACK event under the same
 * event name, and only the Action property tells them apart.
 */
package com.jalvolia.onedk.analytics

import com.jalvolia.onedk.tracking.TrackingEventNames
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object GlobalHeaderAnalyticsBuilder {
    private const val EVENT_NAME = "GlobalHeader"
    private const val ACTION = "Action"

    /**
     * The eventName object itself is stored under Action, with no string conversion here.
     */
    fun tapEvent(eventName: TrackingEventNames): OmnomEvent =
        OmnomEvent(
            OmnomRequiredProps(
                OmnomEventType.TRACK,
                EVENT_NAME
            ),
            mapOf(
                ACTION to eventName
            )
        )
}
