/*
 * Carries session elapsed time and total wagered, both as strings.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.encore.contract

data class SessionWagerResponse(
    val elapsedSessionTime:String,
    val totalAmountWagered: String
)
