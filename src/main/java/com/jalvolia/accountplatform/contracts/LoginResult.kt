/*
 * Carries one of five login outcomes as a JsMessagePayload, covering success, failure, password
 * reset, signup request and new account.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload
import java.io.Serializable

/**
 * Defines the structure for a login result.
 */
class LoginResult(
    val status: Status,
) : JsMessagePayload {
    enum class Status : Serializable {
        LOGIN_SUCCESS,
        LOGIN_FAILURE,
        LOGIN_RESET_PASSWORD,
        LOGIN_SIGNUP_REQUESTED,
        LOGIN_NEW_ACCOUNT;

        companion object {
            const val serialVersionUID: Long = 1L
        }
    }
    /**
     * Internal constant whose value matches its own name.
     */
    companion object {
        internal const val LOGIN_RESULT = "LOGIN_RESULT"
    }
}
