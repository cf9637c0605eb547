/*
 * Carries games and an optional status, defaulting to an empty list and null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel

import com.jalvolia.xit.gaming.casino.core.model.ResponseStatus

data class CasinoSpinsResponse(
    val games: List<GameResponse> = emptyList(),
    val responseStatus: ResponseStatus? = null
)
