/*
 * Measures the time between paired log events and publishes each measurement asynchronously.
 * registerAsyncEventMapping stores one TimeTrackerMap under both its start event and its stop
 * event. When trackEvent sees a start event, it stamps the map with the time and properties. When
 * it sees a stop event, it computes the gap and emits an AsyncTimeTrackingEvent on output from a
 * coroutine in the dispatcher's scope. A shared log context builds up across calls, is merged into
 * properties for subscribed events, and is emptied after clear events; mappings must be registered
 * before the events they time are tracked.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DefaultAsyncEventTimeTracker(dispatcher: CoroutineDispatcher) : AsyncEventTimeTracker {

    private val scope = CoroutineScope(dispatcher)
    /**
     * Keyed by start event, and one event may start several mappings. Each entry is the same
     * TimeTrackerMap instance held in stopEventLookup, so timestamps written here are read there.
     */
    private val startEventLookup =
        ConcurrentHashMap<LogEvent, MutableList<TimeTrackerMap>>()
    private val stopEventLookup =
        ConcurrentHashMap<LogEvent, MutableList<TimeTrackerMap>>()
    /**
     * Late collectors receive up to the last 10 emissions. When the buffer is full, emit suspends
     * inside its launched coroutine instead of dropping values, so trackEvent itself does not
     * wait.
     */
    private val _timeTrackingOutput =
        MutableSharedFlow<AsyncTimeTrackingEvent>(
            replay = 10,
            onBufferOverflow = BufferOverflow.SUSPEND,
        )
    /**
     * Merged on every call, and a later value for a key overwrites the earlier one until a clear
     * event empties the whole map.
     */
    private val logContext: MutableMap<String, Any?> = mutableMapOf()
    private val logContextSubscriptions = hashSetOf<LogEvent>()
    private val logContextClearEvents = hashSetOf<LogEvent>()


    override val output: SharedFlow<AsyncTimeTrackingEvent> =
        _timeTrackingOutput.asSharedFlow()

    override fun clearLogContextOn(event: LogEvent) {
        logContextClearEvents.add(event)
    }

    override fun registerAsyncEventMapping(
        startEvent: LogEvent,
        stopEvent: LogEvent,
        logLevel: DkLogLevel,
    ) {
        val map = TimeTrackerMap(
            startEvent = startEvent,
            stopEvent = stopEvent,
            logLevel = logLevel
        )
        // Registering the same pair twice adds two maps, so each stop of that pair then emits
        // twice.
        startEventLookup[startEvent] =
            (startEventLookup[startEvent] ?: mutableListOf<TimeTrackerMap>()).apply { add(map) }
        stopEventLookup[stopEvent] =
            (stopEventLookup[stopEvent] ?: mutableListOf<TimeTrackerMap>()).apply { add(map) }
    }

    override fun subscribeToLogContext(event: LogEvent) {
        logContextSubscriptions += event
    }

    override fun trackEvent(
        event: LogEvent,
        properties: Map<String, Any?>,
        logContext: Map<String, Any?>,
    ) {
        val now = System.currentTimeMillis()
        this.logContext.putAll(logContext) // always save local log context

        // The context is copied before it is cleared, so an event that is both subscribed and a
        // clear event still sends the context it clears.
        val finalProperties =
            properties.toMutableMap().also { props: MutableMap<String, Any?> ->
                if (event in logContextSubscriptions) {
                    // if subscribed to this event, send the local log context too
                    props.putAll(this.logContext)
                }
                if (event in logContextClearEvents) {
                    this.logContext.clear()
                }
            }

        // Only the latest start is kept per mapping, so a second start before the stop overwrites
        // the first start's time and properties.
        startEventLookup[event]?.forEach { timeMap ->
            timeMap.lastStartTime = now
            timeMap.lastStartProperties = finalProperties
        }

        // A stop with no prior start emits -1 for both startTime and elapsedTimeMs. Start state is
        // never reset, so a start at 1000 followed by stops at 1500 and 1800 emits 500 and then
        // 800.
        stopEventLookup[event]?.forEach { timeMap ->
            val startTime: Long = timeMap.lastStartTime ?: -1L
            val startProps: Map<String, Any?> = timeMap.lastStartProperties
            val totalTime: Long = if (timeMap.lastStartTime != null)
                now - startTime
            else
                -1L

            // The start values are read before launch, so a start tracked while this coroutine
            // waits cannot change this emission.
            scope.launch {
                _timeTrackingOutput.emit(
                    AsyncTimeTrackingEvent(
                        startEvent = timeMap.startEvent,
                        stopEvent = event,
                        startTime = startTime,
                        stopTime = now,
                        elapsedTimeMs = totalTime, // in milliseconds
                        logLevel = timeMap.logLevel,
                        startProps = startProps,
                        stopProps = finalProperties,
                    )
                )
            }
        }
    }

    data class TimeTrackerMap(
        val startEvent: LogEvent,
        val stopEvent: LogEvent,
        val logLevel: DkLogLevel,
        var lastStartTime: Long? = null,
        var lastStartProperties: Map<String, Any?> = emptyMap(),
    )

}
