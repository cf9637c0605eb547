/*
 * Biometric failure, reported by result() as LOGIN_ERROR_BiometricAuthenticationFailed.
 */
package com.jalvolia.accountplatform.results

class BiometricAuthenticationFailed() : APResult() {

    override fun result(): String {
        return "${LOGIN_ERROR}_BiometricAuthenticationFailed"
    }
}
