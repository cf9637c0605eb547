/*
 * Supplies internal helpers for the analytics path: size-capped stack-trace text for event
 * attributes, a validator that accepts every event, a coordinator that buffers events in memory,
 * and a UTC timestamp. AnalyticsEngine builds its initial validator and coordinator from these,
 * and the buffer they fill is drained when a real coordinator is set.
 */
package com.jalvolia.mobilebase.observability

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.tracking.util.TrackingHelper

import java.io.PrintWriter
import java.io.StringWriter
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * @return the exception's stack trace, formatted by removing any leading/trailing whitespaces and
 * restricting its length to [AnalyticsEngine.ATTRIBUTE_VALUE_LENGTH_MAX_CHAR] characters
 */
internal fun Exception.stackTrace(): String {
    // printStackTrace writes into the StringWriter, giving the full trace, causes included, as one
    // string.
    val stringWriter = StringWriter()
    printStackTrace(PrintWriter(stringWriter))
    val sb = StringBuilder(stringWriter.toString().trim())
    // Truncates to the first 4050 characters: a 5000-character trace keeps indices 0 to 4049,
    // while a 4050-character one is left untouched.
    if (sb.length > AnalyticsEngine.ATTRIBUTE_VALUE_LENGTH_MAX_CHAR) {
        sb.delete(
            AnalyticsEngine.ATTRIBUTE_VALUE_LENGTH_MAX_CHAR,
            sb.length
        )
    }
    return sb.toString()
}

/**
 * Same formatting as the Exception overload, for any Throwable; Kotlin picks the Exception version
 * when the receiver is statically an Exception.
 */
internal fun Throwable.stackTrace(): String {
    val stringWriter = StringWriter()
    printStackTrace(PrintWriter(stringWriter))
    val sb = StringBuilder(stringWriter.toString().trim())
    if (sb.length > AnalyticsEngine.ATTRIBUTE_VALUE_LENGTH_MAX_CHAR) {
        sb.delete(AnalyticsEngine.ATTRIBUTE_VALUE_LENGTH_MAX_CHAR, sb.length)
    }
    return sb.toString()
}

/**
 * Generate a default validator to accept all events
 */
internal fun getDefaultValidator() = object : PolicyValidator {
    // Allows every tracker and event name.
    override fun canSendEvent(tracker: String, eventName: String) = true
    // eventType and defaultTracker are ignored; every event is built as an Omnom track event from
    // the name and properties alone.
    override fun createEvent(
        eventType: EventType,
        eventName: String,
        eventProps: Map<String, Any?>,
        defaultTracker: String,
    ) = TrackingHelper.buildOmnomTrackEvent(eventName, eventProps)
}

/**
 * Generate a default tracking coordinator to pass in-memory events
 */
internal fun getDefaultTrackingCoordinator(bufferStore: ConcurrentLinkedQueue<Event>) =
    TrackingCoordinator().apply {
        // The only registered manager appends each event to the shared queue, holding it until
        // AnalyticsEngine flushes it into a replacement coordinator.
        registerTrackingManager(object : TrackingManager {
            override fun trackEvent(event: Event) {
                bufferStore.add(event)
            }
        })
    }

/**
 * @return the time the event occurred in UTC
 */
internal val eventDateTime: String get() =
    ZonedDateTime.now(ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
