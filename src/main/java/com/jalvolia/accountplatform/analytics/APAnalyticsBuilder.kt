/*
 * Builds TRACK-type OmnomEvents from an event name plus optional properties, and holds event-name
 * constants for the loaded login and registration screens.
 */
package com.jalvolia.accountplatform.analytics

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object APAnalyticsBuilder {
    const val LOGIN_LOADED = "LOGIN_LOADED"

    const val REGISTRATION_LOADED = "REGISTRATION_LOADED"

    /**
     * With eventProps left at its default empty map, the event carries only the required props.
     */
    fun buildEvent(eventName: String, eventProps: Map<String, Any> = mapOf()): OmnomEvent {
        val props = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = eventName
        )
        return OmnomEvent(requiredProps = props, props = eventProps)
    }
}
