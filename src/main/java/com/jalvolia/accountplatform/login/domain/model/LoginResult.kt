/*
 * Closed set of login outcomes: a token with cookies, a failure with message and type, or a
 * strong-auth step carrying the user's credentials and a token.
 */
package com.jalvolia.accountplatform.login.domain.model

import com.jalvolia.accountplatform.biometrics.UserCredentials

sealed interface LoginResult {
    data class Success(
        val token: String,
        val cookies: List<String> = emptyList()
    ) : LoginResult

    data class Failure(
        val message: String,
        val type: String,
        val exception: Exception? = null,
        val stackString: String? = null
    ) : LoginResult

    data class StrongAuthRequired(
        val user: UserCredentials,
        val token: String
    ) : LoginResult
}
