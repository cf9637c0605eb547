/*
 * Response envelope matched to a request by id, carrying a typed result and a nullable error.
 */
package com.jalvolia.xit.gaming.core.websocket

data class JsonRpcResponseBase<T>(
    val id: String,
    val result: T,
    val error: JsonRpcError?
)
