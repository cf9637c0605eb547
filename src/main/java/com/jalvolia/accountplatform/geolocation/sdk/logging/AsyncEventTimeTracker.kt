/*
 * Contract for timing asynchronous work through paired log events: registered start and stop
 * mappings, tracked events and log context lead to timings published on a shared flow.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel
import kotlinx.coroutines.flow.SharedFlow

interface AsyncEventTimeTracker {
    fun registerAsyncEventMapping(
        startEvent: LogEvent,
        stopEvent: LogEvent,
        logLevel: DkLogLevel
    )

    fun trackEvent(
        event: LogEvent,
        properties: Map<String, Any?> = emptyMap(),
        logContext: Map<String, Any?> = emptyMap()
    )

    fun subscribeToLogContext(event: LogEvent)

    fun clearLogContextOn(event: LogEvent)

    /**
     * Completed timings are exposed as AsyncTimeTrackingEvent values.
     */
    val output: SharedFlow<AsyncTimeTrackingEvent>
}
