package com.jalvolia.tracking.util

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.braze.event.BrazeEvent
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

/**
 * TrackingHelper is a utility object that simplifies the creation of analytics events.
 *
 * It provides factory methods for building the kinds of events used across the analytics
 * system, such as [BrazeEvent] and [OmnomEvent].
 */
object TrackingHelper {

    /**
     * Builds a custom Braze event.
     *
     * @param eventName The name of the event.
     * @param props A map of custom properties to include with the event.
     * @return A [BrazeEvent] instance ready for tracking.
     */
    fun buildBrazeCustomEvent(
        eventName: String,
        props: Map<String, Any?>
    ): BrazeEvent = BrazeEvent(eventName, props.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

    /**
     * Builds a generic custom Omnom event.
     *
     * @param eventType The type classification for the event.
     * @param eventName The name of the event.
     * @param props A map of custom properties.
     * @param context Optional context information that can be attached to the event.
     * @return An [OmnomEvent] with the given type.
     */
    fun buildOmnomCustomEvent(
        eventType: EventType,
        eventName: String,
        props: Map<String, Any?>,
        context: ContextMessage? = null,
    ): OmnomEvent =
        OmnomEvent(OmnomRequiredProps(eventType, eventName), props).setContext(context)

    /**
     * Builds a page view event.
     *
     * @param eventName The name of the page being tracked.
     * @param props A map of custom properties associated with the event.
     * @param context Optional context message to be attached.
     * @return An [OmnomEvent] of type [DkEventType.PAGE].
     */
    fun buildOmnomPageEvent(
        eventName: String,
        props: Map<String, Any?>,
        context: ContextMessage? = null,
    ): OmnomEvent =
        OmnomEvent(OmnomRequiredProps(DkEventType.PAGE, eventName), props).setContext(context)

    /**
     * Builds a screen view event.
     *
     * @param eventName The name of the screen being tracked.
     * @param props A map of custom properties.
     * @param context Optional context data.
     * @return An [OmnomEvent] of type [DkEventType.SCREEN].
     */
    fun buildOmnomScreenEvent(
        eventName: String,
        props: Map<String, Any?>,
        context: ContextMessage? = null,
    ): OmnomEvent =
        OmnomEvent(OmnomRequiredProps(DkEventType.SCREEN, eventName), props).setContext(context)

    /**
     * Builds a simple tracking event.
     *
     * @param eventName The name of the tracked action or event.
     * @param props A map of custom key-value metadata.
     * @param context Optional context message to be attached.
     * @return An [OmnomEvent] of type [DkEventType.TRACK].
     */
    fun buildOmnomTrackEvent(
        eventName: String,
        props: Map<String, Any?>,
        context: ContextMessage? = null,
    ): OmnomEvent =
        OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, eventName), props).setContext(context)
}
