/*
 * Holds a Gson-deserialized payload of games and unrestricted free-credit balances and maps it
 * into a FreeCreditsModelV3 whose other fields get fixed defaults.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditsModelV3
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName

data class FreeCreditsResponseV3(
  @SerializedName("freeCreditUsableGames")
  val games: List<LobbyGameResponse>?,
  @SerializedName("unrestrictedFreeCredits")
  val unrestrictedFreeCredits: List<FreeCreditBalanceModel>?,
  @SerializedName("providerJackpots")
  val providerJackpots: List<ProviderJackpotResponse>?
) {
  fun toFreeCreditsModelV3(): FreeCreditsModelV3 {
    // A null games list becomes an empty list rather than null, and each entry is converted
    // through toGameModelV5.
    val games = games?.map { it.toGameModelV5() } ?: emptyList()
    // Arguments are positional: only the first and fifth come from this response, while the rest
    // are fixed empty lists, nulls or empty strings.
    return FreeCreditsModelV3(
      games,
      listOf(),
      null,
      null,
      unrestrictedFreeCredits ?: emptyList(),
      emptyList(),
      "",
      ""
    )
  }
}
