/*
 * Pairs an error code with a developer message, both required and non-null.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

data class ErrorStatus(val code: String,
                       val developerMessage: String) {
}
