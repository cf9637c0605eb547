/*
 * Pairs an error code with a developer message; neither may be null.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.contract

data class ErrorStatusResponse(
    val code: String,
    val developerMessage: String
)
