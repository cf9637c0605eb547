package com.jalvolia.accountplatform.contracts

import com.jalvolia.accountplatform.biometrics.UserCredentials

/**
 * The service wants a strong-auth step before it logs the user in.
 * @param strongAuthKey - initialization key the strong-auth page starts from
 * @param userCredentials - credentials to send again with the strong-auth token
 */
class StrongAuthRequiredLoginStatus(
    val strongAuthKey: String,
    val userCredentials: UserCredentials,
) : LoginStatus() {

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
