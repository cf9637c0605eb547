package com.jalvolia.accountplatform.login.domain.model

/**
 * An identification that uses Biometric authentication.
 */
data class BiometricIdentification(
    val login: String,
    val password: String,
    val challenge: Challenge,
    val strongAuthToken: String? = null,
    val strongAuthInitializationKey: String? = null
)
