package com.jalvolia.pubsub.websockets

import okhttp3.Response

/**
 * Receives what happens on a [WebSocketConnection]. Calls come from the socket's threads.
 */
interface SocketMessageListener {
    /**
     * The socket is open. On a reconnect this comes before [resendCachedSubscriptions].
     */
    fun onConnected()

    /**
     * The socket failed, while connecting or while open. [response] is the server's answer to the
     * handshake when there was one.
     */
    fun onFailure(response: Response?, t: Throwable)

    /**
     * The socket was closed, by either side.
     */
    fun onDisconnected()

    /**
     * A text message arrived.
     */
    fun onMessage(message: String)

    /**
     * A reconnect succeeded; the server has forgotten the subscriptions of the old socket.
     */
    fun resendCachedSubscriptions()
}
