/*
 * Sets up the generic tracker with geolocation event pairs and forwards every
 * AsyncEventTimeTracker call to a private DefaultAsyncEventTimeTracker. Construction registers
 * five start/stop timing pairs at INFO level. It also subscribes GeolocationStatus to the shared
 * log context and clears that context after GeolocationStatus. As a result, each status event
 * carries all context gathered since the previous one, and then the context starts fresh. Callers
 * may add more mappings through the same forwarding methods.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging

import com.jalvolia.libraries.logging.DkLogLevel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharedFlow

class GeoAsyncEventTimeTracker(
    dispatcher: CoroutineDispatcher,
) : AsyncEventTimeTracker {

    /**
     * Declared before init so it is set when init calls the overridden methods; placed after init,
     * those calls would find it null.
     */
    private val delegate = DefaultAsyncEventTimeTracker(
        dispatcher = dispatcher,
    )

    /**
     * Runs once per instance, so each tracker has its own mappings, log context and output flow.
     */
    init {
        addGeolocationEventMappings()
        addGeolocationLogContextSubscriptions()
        addGeolocationLogContextClearEvents()
    }

    private fun addGeolocationEventMappings() {
        registerAsyncEventMapping(
            startEvent = GeoLogEvent.GeolocationStatusStart,
            stopEvent = GeoLogEvent.GeolocationStatus,
            logLevel = DkLogLevel.INFO,
        )
        registerAsyncEventMapping(
            startEvent = GeoLogEvent.GeoSoftCheckRequestedStart,
            stopEvent = GeoLogEvent.GeoSoftCheckRequested,
            logLevel = DkLogLevel.INFO,
        )
        registerAsyncEventMapping(
            startEvent = GeoLogEvent.DeviceCoordinatesRequestedStart,
            stopEvent = GeoLogEvent.DeviceCoordinatesRequested,
            logLevel = DkLogLevel.INFO,
        )
        registerAsyncEventMapping(
            startEvent = GeoLogEvent.SDKCoordinatesRequestedStart,
            stopEvent = GeoLogEvent.SDKCoordinatesRequested,
            logLevel = DkLogLevel.INFO,
        )
        registerAsyncEventMapping(
            startEvent = GeoLogEvent.GeoVerifyRequestedStart,
            stopEvent = GeoLogEvent.GeoVerifyRequested,
            logLevel = DkLogLevel.INFO,
        )
    }

    private fun addGeolocationLogContextClearEvents() {
        clearLogContextOn(event = GeoLogEvent.GeolocationStatus)
    }

    private fun addGeolocationLogContextSubscriptions() {
        subscribeToLogContext(event = GeoLogEvent.GeolocationStatus)
    }

    override fun clearLogContextOn(event: LogEvent) {
        delegate.clearLogContextOn(event = event)
    }

    /**
     * Returns the delegate's flow, so collectors share its replay buffer of recent emissions.
     */
    override val output: SharedFlow<AsyncTimeTrackingEvent>
        get() = delegate.output

    override fun registerAsyncEventMapping(
        startEvent: LogEvent,
        stopEvent: LogEvent,
        logLevel: DkLogLevel
    ) {
        delegate.registerAsyncEventMapping(
            startEvent = startEvent,
            stopEvent = stopEvent,
            logLevel = logLevel
        )
    }

    override fun subscribeToLogContext(event: LogEvent) {
        delegate.subscribeToLogContext(event = event)
    }

    override fun trackEvent(
        event: LogEvent,
        properties: Map<String, Any?>,
        logContext: Map<String, Any?>
    ) {
        delegate.trackEvent(
            event = event,
            properties = properties,
            logContext = logContext
        )
    }

}
