/*
 * Payload carrying one URL string as a JsMessagePayload.
 */
package com.jalvolia.mobilebase.utils

import com.jalvolia.mobilebase.contracts.JsMessagePayload

data class UrlArgs(
    var url: String
) : JsMessagePayload
