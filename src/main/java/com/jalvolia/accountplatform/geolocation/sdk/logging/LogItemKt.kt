/*
 * Turns a finished async time-tracking event into a LogItem that is named after the stop event,
 * carries the elapsed time as its duration, and is dated at the stop time.
 */
@file:JvmName("LogItemKt")

package com.jalvolia.accountplatform.geolocation.sdk.logging

import java.util.Date

/**
 * Converts an AsyncTimeTrackingEvent to a LogItem
 * @return LogItem
 */
fun AsyncTimeTrackingEvent.toLogItem(): LogItem {
    // stopProps is added last, so any of its keys that repeat a fixed entry, such as startTime,
    // override it.
    return LogItem(
        event = stopEvent.toString(),
        logLevel = logLevel,
        duration = elapsedTimeMs,
        properties =
            mapOf<String, Any>(
                "isAsyncTimeTrackingEvent" to true,
                "startState" to startEvent,
                "stopState" to stopEvent,
                "startTime" to startTime,
                "stopTime" to stopTime,
                "startProps" to startProps,
            ) +
                stopProps,
        date = Date(stopTime),
    )
}
