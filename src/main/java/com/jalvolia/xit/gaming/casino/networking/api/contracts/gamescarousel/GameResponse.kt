/*
 * Holds one game's mutable, nullable identifier, which defaults to null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel

data class GameResponse(
    var gameGuid: String? = null
)
