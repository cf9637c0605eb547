/*
 * Suspends on a NetworkResultWithError and turns it into a plain value or a thrown exception. On
 * success it resumes with the value cast to T. A transport exception is logged and rethrown
 * unchanged. An HTTP error is logged and thrown as an HttpNetworkResultException.
 */
package com.jalvolia.accountplatformplayspansdk.core.networking

import com.jalvolia.accountplatformplayspansdk.core.api.contract.ErrorResponse
import com.jalvolia.accountplatformplayspansdk.data.extension.toErrorStatus
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.networking.calladapter.NetworkResultWithError
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T, U> NetworkResultWithError<out T, out U>.toResult(): T {
    return suspendCancellableCoroutine { continuation ->
        if (this.isSuccess) {
            continuation.resume(this.value as T, null)
        }

        val errorException = this.exceptionOrNull()
        if (errorException != null) {
            DkLog.e("NetworkResult", "Error", errorException)
            continuation.resumeWithException(errorException)
        }

        val httpErrorPair = this.httpErrorOrNull()
        if (httpErrorPair != null) {
            val httpCode = httpErrorPair.second
            // The body only yields an ErrorStatus when it is an ErrorResponse; otherwise error is
            // null and only the raw HTTP code is reported.
            val error = (httpErrorPair.first as? ErrorResponse)?.errorStatus?.toErrorStatus()
            val code = error?.code ?: httpCode
            DkLog.e("NetworkResult", "Http Code Error: $code with message: ${error?.developerMessage}")
            // The message prefers the backend's code, while the exception's code field keeps the
            // HTTP status. For example, a 404 carrying backend code 1001 gives a message with 1001
            // and a code of 404.
            continuation.resumeWithException(
                HttpNetworkResultException(
                    "network exception with http code ${error?.code ?: httpCode} and message ${error?.developerMessage}",
                    httpCode,
                    error
                )
            )
        }
    }
}
