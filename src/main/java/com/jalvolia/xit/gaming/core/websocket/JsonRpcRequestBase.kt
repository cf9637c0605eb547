/*
 * Request envelope that defaults to version "2.0" and a new random UUID id for each construction.
 */
package com.jalvolia.xit.gaming.core.websocket

import java.util.UUID

data class JsonRpcRequestBase<T>(
    val jsonrpc: String = "2.0",
    val id: String = UUID.randomUUID().toString(),
    val method: String,
    val params: T
)
