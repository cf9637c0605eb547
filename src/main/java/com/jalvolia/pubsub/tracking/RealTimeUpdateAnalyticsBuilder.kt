/*
 * Builds TRACK-type analytics events that record when a real-time subscription or the connection
 * closed, whether the close was expected and how long it lasted.
 */
package com.jalvolia.pubsub.tracking

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object RealTimeUpdateAnalyticsBuilder {

    /**
     * Expected is sent as the text "true" or "false", while Duration stays a Long.
     */
    fun subscriptionClosedEvent(channelKey: String, expectedEvent: Boolean, duration: Long): OmnomEvent {
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = "RealTimeUpdatesSubscriptionClosed"
            ),
            props = mapOf(
                "ChannelName" to channelKey,
                "Expected" to expectedEvent.toString(),
                "Duration" to duration
            )
        )
    }

    /**
     * Has the same shape as subscriptionClosedEvent but carries no channel name, so it describes
     * the connection as a whole rather than one channel.
     */
    fun wsDisconnectEvent(expected: Boolean, duration: Long): OmnomEvent {
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = "RealTimeUpdatesConnectionClosed"
            ),
            props = mapOf(
                "Expected" to expected.toString(),
                "Duration" to duration
            )
        )
    }
}
