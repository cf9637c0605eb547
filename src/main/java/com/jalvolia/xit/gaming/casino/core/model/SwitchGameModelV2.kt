/*
 * Captures a game's jackpot details, play mode, switch time and game guid.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.JackpotGameDetailsModel
import java.util.Date

/**
 * Single-level jackpot details and switchTimestamp may be null, while the multi-level details are
 * a non-null list.
 */
data class SwitchGameModelV2(
    val playerJackpotDetailsForSingleLevel: JackpotGameDetailsModel?,
    val playerJackpotsDetailsForMultiLevel: List<PlayerJackpotModelV2>,
    val isProviderJackpotGame: Boolean,
    val playMode: String,
    val switchTimestamp: Date?,
    val gameGuid: String
)
