/*
 * Outcome of a logout: a success lists cookie strings to remove, and a failure carries a message
 * plus an optional exception and stack trace.
 */
package com.jalvolia.accountplatform.logout.domain.model

import com.jalvolia.accountplatform.logout.core.exception.LogoutException

public sealed class LogoutResult {

    public data class Success(
        val cookiesToRemove: List<String>
    ) : LogoutResult()

    /**
     * errorMessage is the only required field.
     */
    public data class Failure(
        val logoutException: LogoutException? = null,
        val stackTrace: String? = null,
        val errorMessage: String
    ) : LogoutResult()
}
