/*
 * Wraps a nullable jackpot list, so an absent list and an empty list stay distinct.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

data class JackpotsData(
    val jackpots: List<PlayerJackpotResponseV2>?,
)
