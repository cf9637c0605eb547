package com.jalvolia.accountplatform.biometrics

import androidx.biometric.BiometricPrompt

/**
 * Abstraction of the error codes we care to handle
 * and evaluate from BioManager's onAuthenticationError
 */
enum class AuthenticationError(val errorCode: Int) {
    /**
     * Each entry wraps the BiometricPrompt error code it is matched against.
     */
    CANCELLED(BiometricPrompt.ERROR_NEGATIVE_BUTTON),
    AUTHENTICATION_DIALOG_DISMISSED(BiometricPrompt.ERROR_USER_CANCELED),
    TOO_MANY_ATTEMPT(BiometricPrompt.ERROR_LOCKOUT)
}
