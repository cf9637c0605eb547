/*
 * Like PlayModeSwitchEvent, but holds a nullable list of jackpot details rather than a single one.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub.events

import androidx.annotation.Keep
import java.util.Date

@Keep
data class PlayModeSwitchEventV2(
    val gameGuid: String,
    val publicClientSessionId: String,
    val switchTimestamp: Date,
    val playMode: String,
    val playerJackpotsDetails: List<PlayerJackpotDetails>?
)
