/*
 * Two failures of a user fetch: a failed request, with an HTTP code that may be null, and a failed
 * response transformation.
 */
package com.jalvolia.dashes.exception

/**
 * Exceptions related to a Dashes User
 */
sealed class DashesUserException(message: String) : Exception(message) {

    class DashesUserRequestFailedException(
        val httpCode: Int?,
        message: String
    ) : DashesUserException(message)

    class DashesUserTransformFailedException(message: String) : DashesUserException(message)
}
