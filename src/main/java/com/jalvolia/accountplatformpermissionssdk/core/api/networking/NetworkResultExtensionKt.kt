/*
 * Turns a NetworkResult into a suspending call that returns the success value or throws. A carried
 * exception is logged and rethrown unchanged, and an HTTP error code is logged and thrown as
 * HttpNetworkResultException holding that code.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api.networking

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.networking.calladapter.NetworkResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("LoggingSensitiveData")
suspend fun <T: Any> NetworkResult<T>.toResult(): T? =
    suspendCancellableCoroutine { continuation ->
        if(isSuccess){
            // The value is cast without a check to T?.
            continuation.resume(value as T?)
        }
        exceptionOrNull()?.let { exception ->
            DkLog.e("NetworkResult", "Error", exception)
            continuation.resumeWithException(exception)
        }
        httpErrorOrNull()?.let { code ->
            DkLog.e("NetworkResult", "Http Code Error: $code")
            continuation.resumeWithException(HttpNetworkResultException("network exception with http code: $code", code))
        }
    }
