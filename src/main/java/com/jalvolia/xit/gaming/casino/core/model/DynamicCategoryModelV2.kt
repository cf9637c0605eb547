/*
 * Groups dynamic and algo category responses with games, jackpots, the fbJWT string, the
 * lobbyMatchedGamesFbPath value and an optional free-credit balance into one value; all properties
 * are val, and only unrestrictedFreeCredits may be null.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory.AlgoCategoryGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory.DynamicCategoryGameGuidsResponse

data class DynamicCategoryModelV2(
    val categories: List<DynamicCategoryGameGuidsResponse>,
    val fbJWT: String,
    val games: List<GameModelV5>,
    val jackpots: List<PlayerJackpotModel>,
    val lobbyMatchedGamesFbPath: String,
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    val algoCategories: List<AlgoCategoryGameResponse>
)
