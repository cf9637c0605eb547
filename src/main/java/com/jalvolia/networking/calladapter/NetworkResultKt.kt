@file:JvmName("NetworkResultKt")

package com.jalvolia.networking.calladapter

import com.jalvolia.libraries.logging.DkLog

/**
 * Return the response body if any
 *
 * @return The value of the [NetworkResult]
 */
fun <T: Any> NetworkResult<T>.getValue(): T? =
    if(this.isSuccess)
        /**
         * T is erased at runtime, so this cast is not checked here; a mismatched type surfaces
         * where the caller uses the value.
         */
        try {
            this.value as T?
        }catch (e: ClassCastException){
            DkLog.w("NetworkResult", "Could not cast response into expected class", e)
            null
        }
    else
        null

/**
 * Handles throwable in given [NetworkResult].
 *
 * @return The original result
 */
inline fun <T : Any> NetworkResult<T>.onFailure(action: (exception: Throwable) -> Unit): NetworkResult<T> {
    // Runs only for a Failure; HTTP errors go to onHttpError instead.
    exceptionOrNull()?.let {
        action(it)
    }
    return this
}

/**
 * Handles the HTTP error code in given [NetworkResult].
 *
 * @return The original result
 */
inline fun <T : Any> NetworkResult<T>.onHttpError(action: (exception: Int) -> Unit): NetworkResult<T> {
    // Receives only the status code, e.g. 500.
    httpErrorOrNull()?.let {
        action(it)
    }
    return this
}

/**
 * Handles the successful value in given [NetworkResult].
 *
 * @return The original result
 */
inline fun <T : Any> NetworkResult<T>.onSuccess(action: (exception: T) -> Unit): NetworkResult<T> {
    if(this.isSuccess){
        action(value as T)
    }
    return this
}
