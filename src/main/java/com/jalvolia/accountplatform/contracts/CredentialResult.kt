/*
 * Pairs a credential recognition status with the user credentials as a JsMessagePayload,
 * identified by an internal string constant.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.mobilebase.contracts.JsMessagePayload

class CredentialResult(
    val status: CredentialStatus,
    val credentials: UserCredentials,
) : JsMessagePayload {
    companion object {
        internal const val CREDENTIALS_MESSAGE = "CREDENTIALS_MESSAGE"
    }
}
