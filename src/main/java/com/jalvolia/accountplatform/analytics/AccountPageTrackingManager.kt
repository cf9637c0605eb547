/*
 * Sends events through the injected TrackingManager: each call builds a TRACK event under the
 * fixed name APSDKEvent and passes the caller's properties through unchanged.
 */
package com.jalvolia.accountplatform.analytics

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

class AccountPageTrackingManager(private val trackingManager: TrackingManager) {
    /**
     * Property keys for callers to put into eventProps; trackEvent adds none of them itself, so an
     * omitted key is simply absent.
     */
    companion object {
        const val EVENT_NAME = "APSDKEvent"
        const val FLOW_TYPE_PROP = "FlowType"
        const val ACTION_PROP = "Action"
        const val URL_PROP = "Url"

        const val ENTRYPOINT_PROP = "EntryPoint"
    }

    fun trackEvent(eventProps: Map<String, Any> = mapOf()) {
        val props = OmnomRequiredProps(
            eventType = DkEventType.TRACK,
            eventName = EVENT_NAME
        )
        val event = OmnomEvent(requiredProps = props, props = eventProps)
        trackingManager.trackEvent(event)
    }
}
