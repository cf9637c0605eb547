@file:JvmName("NetworkResultWithErrorKt")

package com.jalvolia.networking.calladapter

/**
 * Returns Any because the wrapper is kept in the untyped value field.
 */
internal fun <U: Any> createHttpError(value: U?, code: Int): Any =
    NetworkResultWithError.HttpError(error = value, code = code)

internal fun createFailure(exception: Throwable): Any =
    NetworkResultWithError.Failure(exception)


/**
 * use the given [action] on the successful [value] of the chained [NetworkResultWithError]
 */
inline fun <T: Any, U: Any> NetworkResultWithError<T, U>.onSuccess(action: (value: T) -> Unit): NetworkResultWithError<T, U> {
    // value holds the success body here; the cast is unchecked because T is erased.
    if (isSuccess) action(this.value as T)
    return this
}

/**
 * use the given [action] on the error value and code of the chained [NetworkResultWithError]
 */
inline fun <T: Any,U: Any> NetworkResultWithError<T, U>.onHttpError(action: (error: U?, code: Int) -> Unit):NetworkResultWithError<T, U> {
   // Runs only for HttpError results, with the converted error body (null when the body was empty
   // or could not be converted) and the status code.
   httpErrorOrNull()?.let {
       action(it.first, it.second)
   }
    return this
}

/**
 * use the given [action] on the failure exception of the chained [NetworkResultWithError]
 */
inline fun <T: Any, U: Any> NetworkResultWithError<T, U>.onFailure(action: (exception: Throwable) -> Unit): NetworkResultWithError<T, U> {
  // Runs only for transport failures, never for HTTP errors.
  exceptionOrNull()?.let {
      action(it)
  }
    return this
}
