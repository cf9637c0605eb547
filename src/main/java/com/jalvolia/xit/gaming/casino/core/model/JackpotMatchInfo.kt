/*
 * Records whether a game and a jackpot, given by id, matched.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class JackpotMatchInfo(
    val isMatched: Boolean,
    val gameId: String,
    val jackpotId: String
)
