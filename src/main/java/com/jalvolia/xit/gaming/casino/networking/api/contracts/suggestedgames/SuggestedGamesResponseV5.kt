/*
 * Newer suggested-games payload whose categories hold raw lobby game responses, each converted
 * through CategoryGameModelV5.toGameCategories into the same SuggestedGamesModelV5 that
 * SuggestedGamesResponse builds.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.jalvolia.xit.gaming.casino.model.SuggestedGamesModelV5
import com.google.gson.annotations.SerializedName

data class SuggestedGamesResponseV5(
    @SerializedName("Categories")
    val categories: List<CategoryGameModelV5>?,
    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    @SerializedName("ProviderJackpots")
    val providerJackpots:  List<ProviderJackpotResponse>?,
) {
    /**
     * The second argument is an empty list and the last two are empty strings, filling the slots
     * SuggestedGamesResponse fills from jackpots, fbJWT and lobbyMatchedGamesFbPath.
     */
    fun toSuggestedGamesModelV5(): SuggestedGamesModelV5 =
        SuggestedGamesModelV5(
            categories?.map { it.toGameCategories() }.orEmpty(),
            emptyList(),
            unrestrictedFreeCredits,
            "",
            ""
        )
}
