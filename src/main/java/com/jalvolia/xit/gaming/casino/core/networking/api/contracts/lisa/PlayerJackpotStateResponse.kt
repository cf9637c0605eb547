/*
 * Carries a jackpot's nullable status string and nullable inactive reason.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

data class PlayerJackpotStateResponse(
    val status: String?,
    val inactiveReason: String?
)
