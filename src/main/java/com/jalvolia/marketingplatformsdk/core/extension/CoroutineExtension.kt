package com.jalvolia.marketingplatformsdk.core.extension

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * On a MutableStateFlow, attempt to emit a new value. If an error is thrown, it will fallback to the errorCallback parameter.
 */
public fun <T> MutableStateFlow<T>.tryEmitOrError(callback: () -> T, errorCallback: (Throwable) -> T) {
    // Any Throwable from callback, even a cancellation, becomes the error value; an exception from
    // errorCallback itself propagates.
    try {
        value = callback()
    } catch (error: Throwable) {
        value = errorCallback(error)
    }
}
