/*
 * A JsMessagePayload with the same name and JSON-string fields as CallbackPayload.
 */
package com.jalvolia.casino.model

import com.jalvolia.mobilebase.contracts.JsMessagePayload

class LeaderboardCallbackPayload(
    val name: String,
    val payloadJson: String
) : JsMessagePayload
