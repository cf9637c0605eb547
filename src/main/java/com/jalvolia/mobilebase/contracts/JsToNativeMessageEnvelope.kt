/*
 * Gson-mapped message holding a name, an optional payload and an optional reply id. The payload
 * arrives as unparsed JSON text.
 */
package com.jalvolia.mobilebase.contracts

import com.google.gson.annotations.SerializedName

data class JsToNativeMessageEnvelope(
    @SerializedName("name") val name: String,
    @SerializedName("payloadJson") val payloadJson: String?,
    @SerializedName("replyInvocationId") val replyInvocationId: String?,
)
