/*
 * Buffers tracked events in a concurrent queue until onNetworkAvailable drains them and returns
 * them in arrival order.
 */
package com.jalvolia.mobilebase.tracking.omnom

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import java.util.concurrent.ConcurrentLinkedQueue

class OfflineTrackingManager : TrackingManager {

    private val bufferStore = ConcurrentLinkedQueue<Event>()

    fun onNetworkAvailable(): List<Event> {
        // Polls until the queue returns null, so an empty buffer yields an empty list.
        val events = generateSequence { bufferStore.poll() }.toList()
        return events
    }

    override fun trackEvent(event: Event) {
        bufferStore.add(event)
    }

}
