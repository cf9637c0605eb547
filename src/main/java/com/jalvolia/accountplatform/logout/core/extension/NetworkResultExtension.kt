/*
 * Turns a networking call result into a plain suspending value. Success resumes with the value,
 * while a thrown exception or an HTTP error resumes with a LogoutException, so callers handle
 * failure with ordinary try/catch.
 */
package com.jalvolia.accountplatform.logout.core.extension

import com.jalvolia.accountplatform.logout.core.exception.ErrorStatusResponse
import com.jalvolia.accountplatform.logout.core.exception.LogoutException
import com.jalvolia.networking.calladapter.NetworkResultWithError
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend fun <T : Any?, U : Any?> NetworkResultWithError<T, U>.toResult(): T =
    suspendCancellableCoroutine { continuation ->
        if (this.isSuccess) {
            // The unchecked cast relies on isSuccess meaning value holds a T. The null
            // onCancellation argument means nothing runs on cancellation.
            continuation.resume(this.value as T, null)
        }

        this.exceptionOrNull()?.let { exception ->
            continuation.resumeWithException(LogoutException.LogoutFailed(message = exception.message))
        }

        // Only the status code and the body reach the message, and the body becomes null unless it
        // is an ErrorStatusResponse.
        this.httpErrorOrNull()?.let { (errorResponse, code) ->
            val response = errorResponse as? ErrorStatusResponse
            continuation.resumeWithException(
                LogoutException.HttpNetworkResult(
                    message = "network exception with code: $code and message: $response"
                )
            )
        }
    }
