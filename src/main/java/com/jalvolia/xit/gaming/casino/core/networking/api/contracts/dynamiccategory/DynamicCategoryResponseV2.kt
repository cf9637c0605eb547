/*
 * Gson shape for a dynamic-category reply whose games arrive as LobbyGameResponse and which
 * carries provider jackpots rather than FbJWT or a matched-games path. Its mapper produces the
 * same DynamicCategoryModelV2 type as DynamicCategoryResponse, so callers can consume either reply
 * alike.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory

import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModelV2
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName

data class DynamicCategoryResponseV2(
    @SerializedName("Games")
    val games: List<LobbyGameResponse>?,
    @SerializedName("ProviderJackpots")
    val providerJackpots: List<ProviderJackpotResponse>?,
    @SerializedName("Categories")
    val categories: List<DynamicCategoryGameGuidsResponse>?,
    @SerializedName("AlgoCategories")
    val algoCategories: List<AlgoCategoryGameResponse>?,
    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
) {
    /**
     * Fields this reply lacks get fixed defaults: an empty fbJWT, an empty path and an empty
     * jackpots list. providerJackpots does not reach the model.
     */
    fun toDynamicCategoryModelV2(): DynamicCategoryModelV2 =
        DynamicCategoryModelV2(
            categories = categories.orEmpty(),
            fbJWT = "",
            games = games?.map(LobbyGameResponse::toGameModelV5).orEmpty(),
            jackpots = listOf(),
            lobbyMatchedGamesFbPath = "",
            unrestrictedFreeCredits = unrestrictedFreeCredits,
            algoCategories = algoCategories.orEmpty(),
        )
}
