/*
 * Carries a message payload as a string together with the names of its channel and event.
 */
package com.jalvolia.pubsub.contract

data class PusherMessage(
    val data: String,
    val channelName: String,
    val eventName: String
)
