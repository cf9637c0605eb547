/*
 * Defines the typed errors an AuthResult.Failure carries, and each subclass passes its own class
 * name as name.
 */
package com.jalvolia.accountplatform.account.model

sealed class AuthException(
    override val message: String?,
    val name: String = "AuthException"
) : Exception(message)
{
    data class UserCanceledException(
        override val message: String?
    ) : AuthException(message, "UserCanceledException")

    data class WebViewLoadException(
        override val message: String?
    ) : AuthException(message, "WebViewLoadException")

    data class AccountPlatformProductConfigException(
        override val message: String?
    ) : AuthException(message, "AccountPlatformProductConfigException")
}
