package com.jalvolia.pubsub.websockets

/**
 * The state of a [WebSocketConnection]. A connection starts DISCONNECTED, is CONNECTING while the
 * handshake runs and CONNECTED once it is open; DISCONNECTING lasts from a requested close until
 * the socket has closed.
 */
enum class WSConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
}
