/*
 * Wraps the outcome of one call in a single untyped value: the body itself on success, a nested
 * Failure holding the thrown exception, or a nested HttpError holding the status code. Every query
 * checks whether the value is one of those two classes, so anything else, null included, counts as
 * success. Instances come from the companion factories, and the extension functions in
 * NetworkResultKt read them.
 */
package com.jalvolia.networking.calladapter

import okhttp3.Headers
import java.io.Serializable

/**
 * An abstract of Retrofit Response object to represent things like [value], [failure]
 */
class NetworkResult<out T: Any>(
    @PublishedApi internal val value: Any?,
    @PublishedApi internal val responseHeaders: Headers? = null): Serializable {
    /**
     * A 2xx response with no body still counts as success, with a null value.
     */
    val isSuccess: Boolean
        get() = value !is Failure && value !is HttpError
    val isFailure: Boolean
        get() = value is Failure
    val isHttpError: Boolean
        get() = value is HttpError
    fun responseHeaders(): Headers? = this.responseHeaders

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns the status code as Int?, for example 404 for NetworkResult.httpError(404), and null
     * for a success or a failure.
     */
    fun httpErrorOrNull()=
        when (value){
            is HttpError -> value.code
            else -> null
        }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString()
            is HttpError -> value.toString()
            else -> "Success($value)"
        }

    companion object {
        fun <T: Any> success(value: T?, responseHeaders: Headers? = null): NetworkResult<T> = NetworkResult(value, responseHeaders)

        fun failure(exception: Throwable): NetworkResult<Nothing> =
            NetworkResult(createFailure(exception))

        fun httpError(code: Int): NetworkResult<Nothing> =
            NetworkResult(createHttpError(code))

        /**
         * These build NetworkResult's own Failure and HttpError; NetworkResultWithError has
         * separate classes with the same names, and the is-checks above match only these.
         */
        private fun createFailure(exception: Throwable): Any =
            NetworkResult.Failure(exception)

        private fun createHttpError(code: Int): Any =
            NetworkResult.HttpError(code = code)
    }

    internal class Failure(
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    internal class HttpError(val code: Int): Serializable{
        override fun equals(other: Any?): Boolean = other is HttpError && code == other.code
        override fun hashCode(): Int = code.hashCode()
        override fun toString(): String = "HttpError($code)"
    }

}
