/*
 * Forwards tracking events to the shared TrackingCoordinator by launching each one on a
 * Main-dispatcher scope. The SupervisorJob stops one failed launch from cancelling the scope or
 * the other launches. Callers return before the event is sent, so events are handed on later and
 * not inside the caller's frame.
 */
package com.jalvolia.casino.core.tracking

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.tracking.util.MainThreadPingUtil
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of ICasinoTrackingCoordinator for the Casino module
 *
 * Wraps the global TrackingCoordinator and forwards casino events to it
 * from its own coroutine scope.
 */
class CasinoTrackingCoordinator(
    private val trackingCoordinator: TrackingCoordinator
) : ICasinoTrackingCoordinator {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun trackEvent(event: Event) {
        coroutineScope.launch {
            trackingCoordinator.trackEvent(event)
        }
    }

    /**
     * Builds an OmnomEvent of type TRACK from the given name and the caller's props merged with
     * main-thread ping timing.
     */
    override fun trackEventWithPing(eventName: String, props: Map<String, Any?>) {
        coroutineScope.launch {
            val pingProps = MainThreadPingUtil.pingTimeInMs()
            // Map plus lets a ping key override a caller prop of the same name.
            val combinedProps = props + pingProps

            val event = OmnomEvent(
                OmnomRequiredProps(OmnomEventType.TRACK, eventName),
                combinedProps
            )

            DkLog.i("#PINGTRACK", "$eventName -> Event: ${event.props}")
            trackingCoordinator.trackEvent(event)
        }
    }
}
