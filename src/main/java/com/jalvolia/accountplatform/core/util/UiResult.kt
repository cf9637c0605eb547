/*
 * Holds a UI outcome: Success carries data, while Error's data is nullable and defaults to null.
 */
package com.jalvolia.accountplatform.core.util

interface UiResult<out T> {
    val data: T

    data class Success<T>(override val data: T) : UiResult<T>

    data class Error<T>(
        override val data: T? = null,
        val errorMessage: String?,
        val errorStackTrace: String?,
        val exceptionType: String?,
    ) : UiResult<T?>
}
