package com.jalvolia.xit.gaming.casino.core.pubsub.contract

/**
 * Represents a message received from a Pusher channel.
 */
data class PusherMessage(
    val data: String,
    val channelName: String,
    val eventName: String
)
