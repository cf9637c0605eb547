/*
 * Holds one player jackpot's details: its game, type, opt-in flag, texts, contribution value and
 * list of pot details.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

public data class PlayerJackpotDetails(
    val id: String,
    val gameGuid: String,
    val jackpotType: String,
    val isUserOptedIn: Boolean,
    val title: String,
    val details: String,
    val description: String,
    val contributionValue: Double,
    val jackpotPotDetails: List<JackpotPotDetails>
)
