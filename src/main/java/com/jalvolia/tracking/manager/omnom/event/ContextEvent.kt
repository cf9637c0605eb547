/*
 * Lets an event carry an optional ContextMessage; implementers supply the context storage, while
 * the default methods set it and turn its text into an eventContext property.
 */
package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.Event

interface ContextEvent {
    var context: ContextMessage?
    fun setContext(context: ContextMessage?): Event

    fun setEventContext(message: ContextMessage?) {
        context = message
    }
    fun getContextProps(): Map<String, Any> {
        val props: MutableMap<String, Any> = mutableMapOf()
        context?.let {
            props[EVENT_CONTEXT] = it.text
        }

        return props
    }

    companion object {
        private const val EVENT_CONTEXT = "eventContext"
    }
}
