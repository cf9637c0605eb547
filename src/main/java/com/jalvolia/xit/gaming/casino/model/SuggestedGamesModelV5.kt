package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames.GameCategories

/**
 * Model for displaying Suggested games, and some lobby related data
 */
data class SuggestedGamesModelV5(
    val categories: List<GameCategories>,
    val jackpots: List<PlayerJackpotModel>,
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    val fbJWT: String,
    val lobbyMatchedGamesFbPath: String
)
