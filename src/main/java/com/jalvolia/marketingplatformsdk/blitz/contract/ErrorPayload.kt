/*
 * Wraps an optional error status, which is null when none is given.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class ErrorPayload(
    val errorStatus: ErrorStatus? = null
)
