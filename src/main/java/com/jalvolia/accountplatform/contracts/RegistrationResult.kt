/*
 * Carries a registration outcome as a JsMessagePayload: success, or a request to switch to signup
 * or to login.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload
import java.io.Serializable

class RegistrationResult(
    val status: Status,
) : JsMessagePayload {
    enum class Status : Serializable {
        REG_SUCCESS,
        LOGIN_SIGNUP_REQUESTED,
        REG_LOGIN_REQUESTED;

        companion object {
            const val serialVersionUID: Long = 1L
        }
    }
    /**
     * Internal constant whose value matches its own name.
     */
    companion object {
        internal const val REGISTRATION_RESULT = "REGISTRATION_RESULT"
    }
}
