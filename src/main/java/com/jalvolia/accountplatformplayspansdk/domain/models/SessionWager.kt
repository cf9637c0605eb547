/*
 * Holds a session's elapsed time and amount wagered, both as strings.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

data class SessionWager(
    val elapsedSessionTime: String,
    val totalAmountWagered: String,
)
