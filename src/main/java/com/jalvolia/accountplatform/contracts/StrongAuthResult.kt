/*
 * Wraps a strong authentication token string as a JsMessagePayload with an internal message
 * constant.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload

class StrongAuthResult(
    val strongAuthToken: String,
) : JsMessagePayload {

    companion object {
        internal const val STRONGAUTH_TOKEN_MESSAGE = "STRONGAUTH_TOKEN_MESSAGE"
    }

}
