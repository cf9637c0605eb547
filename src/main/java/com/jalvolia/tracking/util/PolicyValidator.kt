/*
 * Declares how to decide whether a tracker may send a named event, and how to build events.
 */
package com.jalvolia.tracking.util

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType

interface PolicyValidator {

    fun canSendEvent(
        tracker: String,
        eventName: String,
    ): Boolean

    /**
     * Callers that omit defaultTracker get "Omnom".
     */
    fun createEvent(
        eventType: EventType,
        eventName: String,
        eventProps: Map<String, Any?>,
        defaultTracker: String = "Omnom",
    ): Event
}
