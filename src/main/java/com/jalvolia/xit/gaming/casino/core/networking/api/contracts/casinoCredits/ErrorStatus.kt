/*
 * Holds an error code and a developer message as plain strings.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

data class ErrorStatus(
    val code: String,
    val developerMessage: String
)
