package com.jalvolia.accountplatform.login.domain.model

/**
 * Login Error Object
 * Errors returned by the service
 */
data class LoginError(
    val errorCode: LoginErrorCode,
    val fieldName: String? = null,
    val message: String? = null,
    val meta: Map<String, String>? = null
)
