package com.jalvolia.marketingplatformsdk.core.extension

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * On a MutableStateFlow, attempt to emit a new value. If an error is thrown, it will fallback to the errorCallback parameter.
 */
public fun <T> MutableSharedFlow<T>.tryEmitOrError(callback: () -> T, errorCallback: (Throwable) -> T) {
    // Any Throwable from callback, even a cancellation, becomes the error value; an exception from
    // errorCallback itself propagates.
    try {
        tryEmit(callback())
    } catch (error: Throwable) {
        tryEmit(errorCallback(error))
    }
}
