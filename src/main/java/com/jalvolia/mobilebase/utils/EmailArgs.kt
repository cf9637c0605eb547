/*
 * Payload carrying one email address as a JsMessagePayload.
 */
package com.jalvolia.mobilebase.utils

import com.jalvolia.mobilebase.contracts.JsMessagePayload

data class EmailArgs(
    var email: String
) : JsMessagePayload
