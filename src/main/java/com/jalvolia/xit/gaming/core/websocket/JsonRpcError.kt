/*
 * Error payload with a string code, a message and an optional raw Gson data element.
 */
package com.jalvolia.xit.gaming.core.websocket

import com.google.gson.JsonElement

data class JsonRpcError(
    val code: String,
    val message: String,
    val data: JsonElement?
)
