package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.libraries.logging.DkLogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Logs custom and async events into a single stream of log items.
 */
class GeoLogger(
    private val timeTracker: GeoAsyncEventTimeTracker,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(dispatcher)

    private val _timeTrackedEvents = timeTracker.output
    /**
     * Buffer of 10 with no replay. With DROP_OLDEST, tryEmit never suspends or fails, so a slow
     * collector loses the oldest items instead of blocking callers.
     */
    private val _nonTimeTrackedEvents = MutableSharedFlow<LogItem>(10, 0, BufferOverflow.DROP_OLDEST)
    /**
     * There is no replay, so a consumer that subscribes late misses items emitted earlier. It also
     * drops the oldest items when more than 10 are waiting.
     */
    private val _output = MutableSharedFlow<LogItem>(10, 0, BufferOverflow.DROP_OLDEST)

    /**
     * This is replaced as a whole by setBaselineTrackingProperties and is read again on every log
     * call.
     */
    private var baselineTrackingLogProperties: Map<String, Any?> = mutableMapOf()

    // Log item flow which consumers can use to react to new log item events
    val output: SharedFlow<LogItem> = _output.asSharedFlow()

    init {
        mergeLogFlows()
    }

    /**
     * Merges time-tracked and non-time-tracked log flows into a single log item flow
     */
    private fun mergeLogFlows() {
        // Each source is collected in its own coroutine, so neither stream holds up the other.
        // Relative order between timed and untimed items is not guaranteed.
        scope.launch {
            _timeTrackedEvents.collect { event ->
                _output.tryEmit(event.toLogItem())
            }
        }
        scope.launch {
            _nonTimeTrackedEvents.collect { event ->
                _output.tryEmit(event)
            }
        }
    }

    /**
     * Logs a custom event to the output.
     *
     * @param event The event to log
     * @param logLevel The log level for the event
     * @param properties Additional properties for the event, merged over the baseline tracking properties
     */
    fun log(
        event: GeoLogEvent,
        logLevel: DkLogLevel = DkLogLevel.INFO,
        properties: Map<String, Any?> = mapOf(),
    ) {
        // Because this is non-suspending, log can be called from plain code. Keys in properties
        // override baseline keys with the same name.
        _nonTimeTrackedEvents.tryEmit(
            LogItem(
                event = event.toString(),
                logLevel = logLevel,
                properties = baselineTrackingLogProperties + properties,
            ),
        )
    }

    /**
     * Logs a custom event and associated error to the output.
     *
     * @param event The event to log
     * @param error The error to log to tracking
     * @param logLevel The log level for the event
     * @param properties Additional properties for the event, merged over the baseline tracking properties
     */
    fun logError(
        event: GeoLogEvent? = null,
        error: Exception,
        logLevel: DkLogLevel = DkLogLevel.ERROR,
        properties: Map<String, Any?> = mapOf(),
    ) {
        // Later maps win on key clashes: caller properties override the baseline, and both
        // override errorMessage and stackTrace. A null message is logged as an empty string.
        val metadata =
            mapOf(
                "errorMessage" to (error.message ?: ""),
                "stackTrace" to error.stackTrace.contentToString(),
            ) +
                baselineTrackingLogProperties +
                properties
        _nonTimeTrackedEvents.tryEmit(
            LogItem(
                event = "${event?.toString()}${error.javaClass}",
                logLevel = logLevel,
                properties = metadata,
            ),
        )
    }

    /**
     * Sets the baseline tracking properties for the logger. These properties will be included in all log events.
     *
     * @param properties The baseline tracking properties for the logger
     */
    fun setBaselineTrackingProperties(properties: Map<String, Any?>) {
        baselineTrackingLogProperties = properties
    }

    /**
     * Start time tracking a new event
     *
     * @param event The event to time
     * @param properties Additional properties for the event, merged over the baseline tracking properties
     * @param logContext Context passed on to the time tracker
     */
    fun trackAsyncEvent(
        event: GeoLogEvent,
        properties: Map<String, Any?> = emptyMap(),
        logContext: Map<String, Any?> = mapOf(),
    ) {
        timeTracker.trackEvent(
            event,
            baselineTrackingLogProperties + properties,
            logContext,
        )
    }

    /**
     * Logs a geolocation state change to the output.
     */
    fun trackGeoStateChange(event: APGeolocationEvent) {
        // This when has no else branch, so adding a new event subtype will not compile until it is
        // mapped to a level here.
        val logLevel =
            when (event) {
                is APGeolocationEvent.Update -> DkLogLevel.INFO
                is APGeolocationEvent.Success -> DkLogLevel.INFO
                is APGeolocationEvent.ErrorWithRetry -> DkLogLevel.WARNING
                is APGeolocationEvent.Error -> DkLogLevel.ERROR
            }
        // Baseline is added after the state props, so a clashing key takes the baseline value.
        // log() then merges baseline underneath again.
        log(GeoLogEvent.GeolocationStateChange, logLevel, GeoDiagnosticLogProperty.GeolocationStateChange(event).props + baselineTrackingLogProperties)
    }
}
