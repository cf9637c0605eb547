/*
 * Holds a recently played response whose fields Gson binds by the capitalised keys in
 * SerializedName. Every field may be null, and the conversion method turns null lists into empty
 * lists and null strings into empty strings.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.jalvolia.xit.gaming.casino.model.RecentlyPlayedModelV3
import com.google.gson.annotations.SerializedName

data class RecentlyPlayedResponse(

    @SerializedName("Games")
    val games: List<GameModelV5>?,

    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,

    @SerializedName("Jackpots")
    val jackpots: List<PlayerJackpotModel>?,

    @SerializedName("FbJWT")
    val fbJWT: String?,

    @SerializedName("LobbyMatchedGamesFbPath")
    val lobbyMatchedGamesFbPath: String?
) {
    /**
     * Free credits pass through unchanged and may stay null; the arguments are positional, so
     * their order must match RecentlyPlayedModelV3's constructor.
     */
    fun toRecentlyPlayedModelV3(): RecentlyPlayedModelV3 =
        RecentlyPlayedModelV3(
            games ?: emptyList(),
            unrestrictedFreeCredits,
            jackpots ?: emptyList(),
            fbJWT ?: "",
            lobbyMatchedGamesFbPath ?: ""
        )
}
