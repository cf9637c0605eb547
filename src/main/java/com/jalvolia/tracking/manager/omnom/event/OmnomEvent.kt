/*
 * Tracking event that merges caller properties with the required type and name properties, plus an
 * optional context.
 */
package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.Event

import java.util.Date

open class OmnomEvent internal constructor(requiredProps: OmnomRequiredProps, props: Map<String, Any?>) :
    EventProps, Event, ContextEvent {
    val eventDateTime = Date()
    /**
     * Null values are dropped, and required props are added last, so they replace caller keys with
     * the same name.
     */
    private val mergedProps = props.mapNotNull { (key, value) -> value?.let { key to it } }.toMap() + requiredProps.props

    private var contextMessage: ContextMessage? = null
    override var context: ContextMessage?
        get() {
            return contextMessage
        }
        set(value) {
            contextMessage = value
        }

    override val props: Map<String, Any>
        get() = mergedProps + getContextProps()

    override fun setContext(context: ContextMessage?): OmnomEvent {
        setEventContext(context)
        return this
    }
}
