package com.jalvolia.xit.gaming.core.websocket

import th.t1_2

/**
 * connect and disconnect suspend, while isConnected can be read outside a coroutine.
 */
interface IJsonRpcWebSocketClient {
    val hasSubscriptions: t1_2<Boolean>
    suspend fun connect()
    suspend fun disconnect(force: Boolean)
    fun isConnected(): Boolean
}
