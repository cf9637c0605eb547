/*
 * Pairs a required error code with a required developer message, both strings.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class ErrorStatus(
    val code: String,
    val developerMessage: String
)
