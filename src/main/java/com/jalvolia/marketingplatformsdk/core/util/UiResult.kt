package com.jalvolia.marketingplatformsdk.core.util

import com.jalvolia.marketingplatformsdk.core.networking.ErrorType

/**
 * A wrapper for [data] to represent the different states a Fetch operation can return. Each state
 * is represented by a subclass of [UiResult].
 *
 * A state is SUCCESS when the operation has finished successfully while returning the required
 * [data]
 * A state is ERROR when the operation has failed and result in the associated [message]
 * A state is LOADING when the operation has started but hasn't finished
 */

sealed class UiResult<T>(open val data: T? = null, val message: String? = null) {
    /**
     * Exactly one callback runs for Success, Error or Loading; UIException matches none, so fold
     * then does nothing.
     */
    fun fold(
        onSuccess: (T) -> Unit,
        onError: (String?, String?, ErrorType, T?) -> Unit,
        onLoading: () -> Unit
    ) {
        onSuccess(onSuccess)
        onFailure(onError)
        onLoading(onLoading)
    }

    /**
     * Runs only for Error, passing its stackTrace as the second argument; returns this so calls
     * can be chained.
     */
    fun onFailure(block: (msg: String?, rawJson: String?, errorType: ErrorType, data: T?) -> Unit): UiResult<T> {
        if (this is Error<T>) {
            block(message, stackTrace, errorType, data)
        }
        return this
    }

    fun onLoading(block: () -> Unit): UiResult<T> {
        if (this is Loading<T>) {
            block()
        }
        return this
    }

    fun onSuccess(block: (data: T) -> Unit): UiResult<T> {
        if (this is Success<T>) {
            block(data)
        }

        return this
    }

    /**
     * data overrides the nullable base property, so Success always carries a non-null T.
     */
    data class Success<T>(override val data: T) : UiResult<T>(data)

    class Error<T>(
        message: String?,
        val stackTrace: String?,
        val errorType: ErrorType,
        data: T? = null
    ) : UiResult<T>(data, message)

    class Loading<T> : UiResult<T>()

    /**
     * Unless given, errorType is derived from the exception, and message comes from
     * exception.message.
     */
    class UIException<T>(
        val exception: Throwable,
        data: T? = null,
        val errorType: ErrorType = ErrorType.fromThrowable(exception)
    ) : UiResult<T>(data, message = exception.message)
}
