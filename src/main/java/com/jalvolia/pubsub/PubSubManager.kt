package com.jalvolia.pubsub

import java.lang.reflect.Type

/**
 * Implemented by each transport client and by PubSubCoordinator, which hands every subscribe to
 * all registered clients; type decides how payloads are parsed.
 */
interface PubSubManager {
    /**
     * Add a channel name to the list of supported channels for this implementation.
     */
    fun addChannelName(channelName: String)

    /**
     * Get the supported channel names for this implementation.
     */
    fun getSupportedChannelNames(): Set<String>

    /**
     * Remove a channel name from the list of supported channels for this implementation.
     */
    fun removeChannelName(channelName: String)

    /**
     * Subscribe to a channel + event and provide a lambda to run when data is received.
     * Returns a function that ends the subscription.
     */
    fun <T> subscribe(
        channelName: String,
        eventName: String,
        action: (T) -> Unit,
        type: Type
    ): () -> Unit
}
