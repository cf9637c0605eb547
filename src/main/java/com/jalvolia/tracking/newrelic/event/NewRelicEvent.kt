/*
 * Data event for New Relic that carries a type, a name, properties and an optional context; props
 * returns the given properties with the eventContext entry added on top.
 */
package com.jalvolia.tracking.newrelic.event

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.manager.omnom.event.ContextEvent
import com.jalvolia.tracking.manager.omnom.event.ContextMessage

/**
 * Creates an event for New Relic
 */
data class NewRelicEvent(
    val eventType: EventType,
    val eventName: String,
    val eventProps: Map<String, Any>): Event, ContextEvent {
    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore the context.
     */
    private var contextMessage: ContextMessage? = null
    override var context: ContextMessage?
        get() {
            return contextMessage
        }
        set(value) {
            contextMessage = value
        }

    /**
     * Returns a map with contextProps and eventProps
     */
    val props: Map<String, Any>
        get() = eventProps + getContextProps()

    override fun setContext(context: ContextMessage?): NewRelicEvent {
        setEventContext(context)
        return this
    }
}
