/*
 * Groups a response's error code, error list, message, metadata and stack trace, all required
 * non-null.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.model.Error

data class ResponseStatus(
    val errorCode: String,
    val errors: List<Error>,
    val message: String,
    val meta: Meta,
    val stackTrace: String,
)
