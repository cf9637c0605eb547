/*
 * Carries an authentication status as a JsMessagePayload; the status enum has a single value, so
 * every instance reports success.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload
import java.io.Serializable

class AuthenticationResult(
    val status: Status,
) : JsMessagePayload {

    enum class Status : Serializable {
        AUTHENTICATION_SUCCESS;

        companion object {
            const val serialVersionUID: Long = 1L
        }
    }

    companion object {
        /**
         * Internal, so only this module can refer to it.
         */
        internal const val AUTHENTICATION_RESULT = "AUTHENTICATION_RESULT"
    }
}
