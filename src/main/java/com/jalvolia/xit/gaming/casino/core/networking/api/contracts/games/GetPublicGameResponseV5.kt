/*
 * Receives the V5 public game payload from JSON through Gson and turns it into a
 * PublicGameModelV5. Every property is nullable because any key may be missing, and
 * toPublicGameModelV5 passes them across unchanged except the jackpot list.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.PublicGameModelV5
import com.jalvolia.xit.gaming.casino.core.model.ResponseStatus
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PlayerJackpotResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName

data class GetPublicGameResponseV5(
    @SerializedName("Game")
    val game: LobbyGameResponse?,

    @SerializedName("ResponseStatus")
    val responseStatus: ResponseStatus?,

    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,

    @SerializedName("ProviderJackpot")
    val providerJackpot: ProviderJackpotResponse?,

    @SerializedName("GameJackpotsInfo")
    val playerJackpots: List<PlayerJackpotResponseV2>?
) {
    fun toPublicGameModelV5(): PublicGameModelV5 {
        // A missing or null GameJackpotsInfo key becomes an empty list, so the model always gets a
        // list of player jackpots; game, status, free credits and provider jackpot can still be
        // null.
        return PublicGameModelV5(
            game = game,
            responseStatus = responseStatus,
            unrestrictedFreeCredits = unrestrictedFreeCredits,
            providerJackpot = providerJackpot,
            playerJackpots = playerJackpots ?: listOf()
        )
    }
}
