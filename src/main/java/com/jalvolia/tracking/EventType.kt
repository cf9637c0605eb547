package com.jalvolia.tracking

/**
 * Represents a type of event that can be logged in the system. This interface should be implemented
 * to define new types of events, such as tracking events, screen views, or page views.
 *
 * @property key A string that uniquely identifies the type of event.
 * @property eventNamePropKey A string key for the event name property to be included in the event data.
 */
interface EventType {
    val key: String
    /**
     * This is the property name under which the event name is stored, not the name itself.
     */
    val eventNamePropKey: String
}
