/*
 * Holds one measured interval between a start and a stop log event, with both timestamps, the
 * elapsed milliseconds, the log level and the properties of each event.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel

data class AsyncTimeTrackingEvent(
    val startEvent: LogEvent,
    val stopEvent: LogEvent,
    val startTime: Long,
    val stopTime: Long,
    val elapsedTimeMs: Long,
    val logLevel: DkLogLevel,
    val startProps: Map<String, Any?>,
    val stopProps: Map<String, Any?>
)
