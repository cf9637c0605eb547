package com.jalvolia.pubsub.websockets

/**
 * Timeouts of a [WebSocketConnection], in seconds. The ping interval keeps the socket alive and
 * finds a dead one: a ping without its pong in time fails the socket. 0 turns a value off.
 */
data class WebSocketConfig(
    val connectTimeoutSec: Long = DEFAULT_TIMEOUT_SEC,
    val pingIntervalSec: Long = DEFAULT_TIMEOUT_SEC,
    val readTimeoutSec: Long = DEFAULT_TIMEOUT_SEC,
    val writeTimeoutSec: Long = DEFAULT_TIMEOUT_SEC,
) {
    private companion object {
        const val DEFAULT_TIMEOUT_SEC = 20L
    }
}
