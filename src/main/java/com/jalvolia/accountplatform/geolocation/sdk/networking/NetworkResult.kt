/*
 * Models a network call as loading, success with data, or error with a throwable.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking

sealed class NetworkResult<out T> {
    class Loading<out T> : NetworkResult<T>()
    data class Success<out T>(val data: T): NetworkResult<T>()
    data class Error<out T>(val throwable: Throwable): NetworkResult<T>()

    /**
     * Returns the payload only for Success, and null for Loading and Error.
     */
    fun data(): T? = when(this) {
        is Success -> data
        else -> null
    }
}
