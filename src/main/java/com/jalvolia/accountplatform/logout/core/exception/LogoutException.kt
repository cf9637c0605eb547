/*
 * Defines a closed set of logout errors; each subtype passes its message up and fixes the name
 * that the analytics tracker reports as the exception type.
 */
package com.jalvolia.accountplatform.logout.core.exception

sealed class LogoutException(
    override val message: String?,
    val name: String = "LogoutException"
) : Exception(message) {

    data class NotAuthenticated(override val message: String?) :
        LogoutException(message, "NotAuthenticated")

    data class HttpNetworkResult(override val message: String?) :
        LogoutException(message, "HttpNetworkResult")

    data class LogoutFailed(override val message: String?) :
        LogoutException(message, "LogoutFailed")
}
