/*
 * Carries one converted dynamic categories response, with its games, merged categories, jackpots,
 * event token, path and optional free credit balance. It is cached and also returned as the
 * Success payload.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel

class DynamicCategoriesStatus(
    val games: List<GameModelV5>,
    val categories: List<DynamicCategoryModel>,
    val jackpots: List<PlayerJackpotModel>,
    val fbJwt: String,
    val lobbyMatchedGamesFbPath: String,
    val unrestrictedFreeCredits: FreeCreditBalanceModel?
)
