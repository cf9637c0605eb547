/*
 * Named JsMessagePayload carrying its JSON body as a plain string.
 */
package com.jalvolia.casino.model

import com.jalvolia.mobilebase.contracts.JsMessagePayload

class CallbackPayload(
    val name: String,
    val payloadJson: String
) : JsMessagePayload {
}
