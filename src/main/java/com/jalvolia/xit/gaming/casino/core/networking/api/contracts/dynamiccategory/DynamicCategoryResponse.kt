/*
 * Deserializes a dynamic-category reply through Gson. It holds category and algo-category guid
 * lists, full GameModelV5 games, player jackpots, and the FbJWT and LobbyMatchedGamesFbPath
 * strings. toDynamicCategoryModelV2 turns this nullable wire shape into the non-null domain model.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory

import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModelV2
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.google.gson.annotations.SerializedName

data class DynamicCategoryResponse(
    @SerializedName("Categories")
    val categories: List<DynamicCategoryGameGuidsResponse>?,
    @SerializedName("AlgoCategories")
    val algoCategories: List<AlgoCategoryGameResponse>?,
    @SerializedName("FbJWT")
    val fbJWT: String?,
    @SerializedName("Games")
    val games: List<GameModelV5>?,
    @SerializedName("Jackpots")
    val jackpots: List<PlayerJackpotModel>?,
    @SerializedName("LobbyMatchedGamesFbPath")
    val lobbyMatchedGamesFbPath: String?,
    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
) {
    /**
     * Replaces each absent list with an empty list and each absent string with "". A reply
     * carrying only Games therefore yields empty categories, jackpots and algoCategories.
     * unrestrictedFreeCredits passes through unchanged and may stay null.
     */
    fun toDynamicCategoryModelV2(): DynamicCategoryModelV2 =
        DynamicCategoryModelV2(
            categories = categories.orEmpty(),
            fbJWT = fbJWT.orEmpty(),
            games = games.orEmpty(),
            jackpots = jackpots.orEmpty(),
            lobbyMatchedGamesFbPath = lobbyMatchedGamesFbPath.orEmpty(),
            unrestrictedFreeCredits = unrestrictedFreeCredits,
            algoCategories = algoCategories.orEmpty(),
        )
}
