/*
 * Reports an auth flow's outcome, tagged with its entry point. Success carries user and token,
 * while Failure carries a message and a typed AuthException.
 */
package com.jalvolia.accountplatform.account.model

import com.jalvolia.accountplatform.user.model.DKUser

sealed interface AuthResult {
    data class Success(
        val entryPoint: AuthEntryPoint,
        val user: DKUser,
        val token: AuthToken
    ) : AuthResult

    data class Failure(
        val entryPoint: AuthEntryPoint,
        val message: String,
        val error: AuthException
    ) : AuthResult
}
