/*
 * Gson-mapped suggested-games payload holding categories, jackpots, unrestricted free credits and
 * two string fields, which toSuggestedGamesModelV5 turns into the app's SuggestedGamesModelV5.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.jalvolia.xit.gaming.casino.model.SuggestedGamesModelV5
import com.google.gson.annotations.SerializedName

data class SuggestedGamesResponse(
    @SerializedName("Categories")
    val categories: List<GameCategories>?,
    @SerializedName("Jackpots")
    val jackpots: List<PlayerJackpotModel>?,
    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    @SerializedName("fbJWT")
    val fbJWT: String?,
    @SerializedName("lobbyMatchedGamesFbPath")
    val lobbyMatchedGamesFbPath: String?
) {

    /**
     * Null lists become empty lists and null strings become empty strings, while
     * unrestrictedFreeCredits passes through unchanged and may still be null; the arguments are
     * positional, so their order must match the model constructor.
     */
    fun toSuggestedGamesModelV5(): SuggestedGamesModelV5 =
        SuggestedGamesModelV5(
            categories.orEmpty(),
            jackpots.orEmpty(),
            unrestrictedFreeCredits,
            fbJWT.orEmpty(),
            lobbyMatchedGamesFbPath.orEmpty()
        )
}
