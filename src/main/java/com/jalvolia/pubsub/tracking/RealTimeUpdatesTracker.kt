/*
 * Sends closed-subscription and disconnect notices to a TrackingCoordinator as events built by
 * RealTimeUpdateAnalyticsBuilder. It also exposes lists of channel names and connection counters.
 */
package com.jalvolia.pubsub.tracking

import com.jalvolia.tracking.TrackingCoordinator

class RealTimeUpdatesTracker(val trackingCoordinator: TrackingCoordinator) {
    /**
     * These lists are public and mutable, so other code can add or remove channel names directly.
     */
    val subscribedChannels = mutableListOf<String>()
    val unsubscribedChannels = mutableListOf<String>()
    /**
     * The counters have private setters, so only this class can change them, while outside code
     * can read them.
     */
    var numSuccessfulConnections = 0L
        private set
    var numFailedConnections = 0L
        private set
    var numUnexpectedDisconnections = 0L
        private set
    var numMessages = 0L
        private set
    var numNullMessages = 0L
        private set
    var numExceptionsCaught = 0L
        private set
    var numFailedSubscriptions = 0L
        private set

    fun trackSubscriptionClosed(channelKey: String, expectedEvent: Boolean, duration: Long) {
        trackingCoordinator.trackEvent(
            RealTimeUpdateAnalyticsBuilder.subscriptionClosedEvent(
                channelKey,
                expectedEvent,
                duration
            )
        )
    }

    fun trackWebSocketDisconnect(expected: Boolean, duration: Long) {
        trackingCoordinator.trackEvent(RealTimeUpdateAnalyticsBuilder.wsDisconnectEvent(expected, duration))
    }
}
