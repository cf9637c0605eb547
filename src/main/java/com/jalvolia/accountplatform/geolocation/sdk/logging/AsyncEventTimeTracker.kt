package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel
import kotlinx.coroutines.flow.StateFlow

internal interface AsyncEventTimeTracker {
    /**
     * Pairs a start event with its stop event so their elapsed time is reported at the given
     * level.
     */
    fun registerAsyncEventMapping(
        startEvent: LogEvent,
        stopEvent: LogEvent,
        logLevel: DkLogLevel
    )

    fun trackEvent(
        event: LogEvent,
        startProps: Map<String, Any?> = emptyMap(),
        stopProps: Map<String, Any?> = emptyMap()
    )

    fun subscribeToLogContext(logEvent: LogEvent)

    fun clearLogContextOn(logEvent: LogEvent)

    fun getOutput(): StateFlow<AsyncTimeTrackingEvent?>
}
