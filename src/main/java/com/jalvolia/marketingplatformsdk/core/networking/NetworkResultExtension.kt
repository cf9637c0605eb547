/*
 * Turns callback-style network results into suspending calls. Each function suspends until one of
 * the result's callbacks fires. Success resumes the caller with the value. Failures and HTTP
 * errors are either mapped to a value (fold) or end the wait with a thrown cause (toResult). The
 * error-payload variant of toResult passes the parsed error status into HttpNetworkResultException
 * so ErrorType can classify it. The plain variant carries only the status code and logs each
 * error.
 */
package com.jalvolia.marketingplatformsdk.core.networking

import com.jalvolia.marketingplatformsdk.blitz.contract.ErrorPayload
import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.NetworkResultWithError
import com.jalvolia.networking.calladapter.onFailure
import com.jalvolia.networking.calladapter.onHttpError
import com.jalvolia.networking.calladapter.onSuccess
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.isActive
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun <IN : Any, OUT> NetworkResultWithError<IN, ErrorPayload>.fold(
    crossinline onSuccess: (IN) -> OUT,
    crossinline onFailure: (Throwable) -> OUT,
    crossinline onHttpError: (ErrorPayload?, Int) -> OUT
): OUT {
    return suspendCancellableCoroutine { continuation ->
        this.onSuccess {
            val result = onSuccess(it)
            // The mapped result is only delivered if the caller's context is still active; if the
            // caller was cancelled, the result is dropped.
            if (continuation.context.isActive) continuation.resume(result)
        }
        this.onFailure {
            val result = onFailure(it)
            if (continuation.context.isActive) continuation.resume(result)
        }
        this.onHttpError { errorPayload, code ->
            val result = onHttpError(errorPayload, code)
            if (continuation.context.isActive) continuation.resume(result)
        }
    }
}

suspend fun <T : Any> NetworkResult<T>.toResult(): T {
    return suspendCancellableCoroutine { continuation ->
        onSuccess { result -> if (continuation.context.isActive) continuation.resume(result) }
        onFailure {
            LogInstrumentation.e("NetworkResult", "Error", it)
            // Cancelling with the cause ends the wait, so the suspended caller gets this throwable
            // as an exception instead of a value.
            continuation.cancel(it)
        }
        onHttpError { code ->
            LogInstrumentation.e("NetworkResult", "Http Code Error: $code")
            // There is no error payload here, so the exception's error status stays null.
            continuation.cancel(
                HttpNetworkResultException("network exception with http code: $code", code)
            )
        }
    }
}

/**
 * Variant for calls whose error body is parsed as an ErrorPayload. Unlike the plain variant, it
 * does not log.
 */
suspend fun <T : Any> NetworkResultWithError<T, ErrorPayload>.toResult(): T {
    return suspendCancellableCoroutine { continuation ->
        onSuccess { result -> if (continuation.context.isActive) continuation.resume(result) }
        onFailure {
            continuation.cancel(it)
        }
        // If the payload is null, the message contains the text "null" and no error status is
        // attached, so ErrorType falls back to the status code alone.
        onHttpError { payload, code ->
            continuation.cancel(
                HttpNetworkResultException(
                    "network exception with http code: $code and message: ${payload?.errorStatus?.developerMessage}",
                    code,
                    payload?.errorStatus,
                )
            )
        }
    }
}
