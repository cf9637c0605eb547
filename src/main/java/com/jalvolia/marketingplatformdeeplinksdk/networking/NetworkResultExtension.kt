/*
 * Turns a NetworkResult into a suspending call. A success resumes with its value. A thrown
 * exception or HTTP error code is logged and then cancels the coroutine with that cause.
 */
package com.jalvolia.marketingplatformdeeplinksdk.networking

import com.jalvolia.networking.calladapter.NetworkResult
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T : Any> NetworkResult<T>.toResult(): T? = suspendCancellableCoroutine { continuation ->
    if (isSuccess) continuation.resumeIfActive(value as T?)
    exceptionOrNull()?.let {
        LogInstrumentation.e("NetworkResult", "Error", it)
        continuation.cancel(it)
    }
    httpErrorOrNull()?.let {
        LogInstrumentation.e("NetworkResult", "Http Code Error: $it")
        continuation.cancel(HttpNetworkResultException("network exception with http code: $it", it))
    }
}

/**
 * Checking isActive skips resuming a continuation that was already cancelled or completed.
 */
internal fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}
