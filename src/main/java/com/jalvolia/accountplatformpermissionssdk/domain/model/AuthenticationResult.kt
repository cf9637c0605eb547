/*
 * Wraps an authentication status as a JsMessagePayload; the status enum has one value,
 * AUTHENTICATION_SUCCESS, and is Serializable with a fixed serialVersionUID.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

import com.jalvolia.mobilebase.contracts.JsMessagePayload

import java.io.Serializable

class AuthenticationResult(val status: Status) : JsMessagePayload {
    enum class Status : Serializable {
        AUTHENTICATION_SUCCESS;

        companion object {
            const val serialVersionUID = 1L
        }
    }

    companion object {
        const val AUTHENTICATION_RESULT = "AUTHENTICATION_RESULT"
    }
}
