/*
 * Sends named track events through the current tracking coordinator. The tracker field starts from
 * the state flow's current value, and a coroutine in the given scope replaces it with each new
 * emission, so track uses the most recently collected coordinator.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker.helpers

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.ContextMessage
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class TrackingHelper(
    trackerStateFlow: StateFlow<TrackingCoordinator>,
    scope: CoroutineScope,
) {
    var tracker: TrackingCoordinator = trackerStateFlow.value

    init {
        scope.launch {
            trackerStateFlow.collect {
                tracker = it
            }
        }
    }

    fun track(eventName: String, additionalProperties: Map<String, Any?>, message: ContextMessage? = null) {
        // Builds a TRACK-type event from the name and extra properties, then passes the optional
        // context message to setContext.
        val event = OmnomEvent(
            OmnomRequiredProps(OmnomEventType.TRACK, eventName),
            additionalProperties
        ).setContext(message)
        tracker.trackEvent(event)
    }
}
