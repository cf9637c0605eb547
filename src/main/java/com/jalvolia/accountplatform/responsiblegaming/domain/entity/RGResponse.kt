/*
 * Carries an operation's outcome as either success data or a Throwable failure.
 */
package com.jalvolia.accountplatform.responsiblegaming.domain.entity

sealed class RGResponse<out D, out E> {
    data class Success<D>(val data: D) : RGResponse<D, Nothing>()
    data class Failure(val error: Throwable) : RGResponse<Nothing, Nothing>()
}

/**
 * Maps only success data; a Failure returns itself, which is allowed because its type parameters
 * are Nothing.
 */
fun <D, E, T> RGResponse<D, E>.transformSuccess(transform: (D) -> T): RGResponse<T, E> = when (this) {
    is RGResponse.Success -> RGResponse.Success(transform(data))
    is RGResponse.Failure -> this
}
