/*
 * Names the flow an AuthResult came from.
 */
package com.jalvolia.accountplatform.account.model

enum class AuthEntryPoint {
        STANDARD_LOGIN,
        STANDARD_REGISTRATION,
        BIOMETRIC_LOGIN,
        PASSCODE_LOGIN,
        LOGOUT
}
