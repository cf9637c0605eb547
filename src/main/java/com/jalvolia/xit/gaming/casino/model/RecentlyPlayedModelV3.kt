package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel

/**
 * Model for displaying Recently Played games, and some lobby related data
 */
data class RecentlyPlayedModelV3(
    val games: List<GameModelV5>,
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    val jackpots: List<PlayerJackpotModel>,
    val fbJWT: String,
    val lobbyMatchedGamesFbPath: String
)
