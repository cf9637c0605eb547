/*
 * Pairs an error code with a developer-facing message.
 */
package com.jalvolia.accountplatform.logout.core.exception

data class ErrorStatusResponse(val code: String, val developerMessage: String)
