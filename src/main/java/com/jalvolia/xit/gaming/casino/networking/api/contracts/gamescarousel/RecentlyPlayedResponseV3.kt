/*
 * Maps the recently played carousel's JSON payload and converts it into a RecentlyPlayedModelV3.
 * Each game is converted through toGameModelV5, and a missing games list becomes an empty list.
 * Free credits pass through unchanged, so they may still be null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.gamescarousel

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.jalvolia.xit.gaming.casino.model.RecentlyPlayedModelV3
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key may be absent from the payload; the SerializedName
 * strings are the JSON keys and must match the server's field names.
 */
data class RecentlyPlayedResponseV3(
    @SerializedName("games")
    val games: List<LobbyGameResponse>?,
    @SerializedName("unrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?,
    @SerializedName("providerJackpots")
    val providerJackpots: List<ProviderJackpotResponse>?,
) {

    // Provider jackpots are not carried over; the model gets an empty list and blank strings.
    fun toRecentlyPlayedModelV3() = RecentlyPlayedModelV3(
        games?.map { it.toGameModelV5() } ?: listOf(),
        unrestrictedFreeCredits,
        listOf(),
        "",
        ""
    )
}
