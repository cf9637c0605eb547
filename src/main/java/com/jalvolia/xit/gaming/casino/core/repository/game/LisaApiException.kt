/*
 * A Throwable carrying an HTTP code and an optional Lisa error code. When the Lisa code is absent,
 * the message uses "Http-<code>" instead.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

data class LisaApiException(
    val code: Int,
    val lisaErrorCode: String?,
    val errorMessage: String,
) : Throwable(
    "Lisa Api Error: ${lisaErrorCode ?: "Http-${code}"} -> $errorMessage"
)
