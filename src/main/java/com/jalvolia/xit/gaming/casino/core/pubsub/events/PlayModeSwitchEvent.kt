/*
 * Immutable record of a game's play mode switch at a timestamp, with jackpot details that may be
 * null.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

import java.util.Date

data class PlayModeSwitchEvent(
    val gameGuid: String,
    val publicClientSessionId: String,
    val switchTimestamp: Date,
    val playMode: String,
    val playerJackpotDetails: PlayerJackpotDetails?
)
