/*
 * Contract for a socket client, with suspend connect and disconnect calls plus observable
 * subscription and connection state.
 */
package com.jalvolia.xit.gaming.core.websocket

import kotlinx.coroutines.flow.StateFlow

interface IJsonRpcWebSocketClient {
    val hasSubscriptions: StateFlow<Boolean>
    suspend fun connect()
    suspend fun disconnect(force: Boolean)
    val isConnected: Boolean
}
