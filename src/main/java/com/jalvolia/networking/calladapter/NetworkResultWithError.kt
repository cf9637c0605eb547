/*
 * Holds the outcome of one call like NetworkResult, but an HTTP error also carries the error body
 * converted to U. The untyped value is the non-null body on success, a nested Failure with the
 * exception, or an HttpError with the converted body and the status code, and checks on those two
 * classes decide every query. Results are built by the companion factories through the helpers in
 * NetworkResultWithErrorKt and are read by its extension functions.
 */
package com.jalvolia.networking.calladapter

import okhttp3.Headers
import java.io.Serializable

/**
 * An abstract of Retrofit Response object to represent things like [value], [failure]
 */
class NetworkResultWithError<out T, out U>(
    @PublishedApi internal val value: Any,
    @PublishedApi internal val responseHeaders: Headers? = null): Serializable {

    val isSuccess: Boolean
        get() = value !is NetworkResultWithError.Failure && value !is NetworkResultWithError.HttpError<*>
    val isFailure: Boolean
        get() = value is NetworkResultWithError.Failure
    val isHttpError: Boolean
        get() = value is NetworkResultWithError.HttpError<*>
    fun responseHeaders(): Headers? = this.responseHeaders

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns Pair(error, code), for example Pair(null, 500) when the error body was empty; any
     * other result gives null.
     */
    fun httpErrorOrNull()=
        when (value){
            is HttpError<*> -> Pair(value.error as U, value.code)
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            is HttpError<*> -> value.toString()
            else -> "Success($value)"
        }

    companion object {
        /**
         * Requires a non-null body, so a success built here never carries null.
         */
        fun <T: Any> success(value: T, responseHeaders: Headers? = null): NetworkResultWithError<T, Nothing> =
            NetworkResultWithError(value, responseHeaders)

        fun failure(exception: Throwable): NetworkResultWithError<Nothing, Nothing> =
            NetworkResultWithError(createFailure(exception))

        fun <U: Any> httpError(value: U?, code: Int): NetworkResultWithError<Nothing, U> =
            NetworkResultWithError(createHttpError(value, code))
    }

    internal class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is NetworkResultWithError.Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    /**
     * equals compares both the error body and the code, so two 404 responses with different bodies
     * are not equal.
     */
    internal class HttpError<U>(val error: U, val code: Int): Serializable{
        override fun equals(other: Any?): Boolean = other is NetworkResultWithError.HttpError<*> && error == other.error && code == other.code
        override fun hashCode(): Int = (error.hashCode() ?: 0) + code.hashCode()
        override fun toString(): String = "HttpError($error, $code)"
    }

}
