/*
 * Gson model of the free-credits reply: usable and upcoming games, the unrestricted free-credit
 * account, balance and credit list, jackpots, and two strings. Every field is nullable, since keys
 * missing from the JSON are left null; toFreeCreditsModelV3 turns it into the app model by filling
 * those gaps with defaults.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditsModelV3
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.google.gson.annotations.SerializedName

data class FreeCreditsResponse(
    @SerializedName("FreeCreditUsableGames")
    val games: List<GameModelV5>?,
    @SerializedName("FreeCreditUpcomingGames")
    val upcomingGames: List<GameModelV5>?,
    @SerializedName("UnrestrictedFreeCreditAccounts")
    val unrestrictedFreeCreditAccounts: FreeCreditAccount?,
    @SerializedName("UnrestrictedFreeCreditBalance")
    val unrestrictedFreeCreditBalance: UnrestrictedFreeCreditBalance?,
    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: List<FreeCreditBalanceModel>?,
    @SerializedName("Jackpots")
    val jackpots: List<PlayerJackpotModel>?,
    @SerializedName("fbJWT")
    val fbJWT: String?,
    @SerializedName("lobbyMatchedGamesFbPath")
    val lobbyMatchedGamesFbPath: String?,
) {

    /**
     * Null lists become empty lists and null strings become empty strings, while the account and
     * balance objects pass through unchanged and may stay null; for example, a reply without
     * Jackpots yields jackpots = emptyList().
     */
    fun toFreeCreditsModelV3(): FreeCreditsModelV3 = FreeCreditsModelV3(
        games = games ?: emptyList(),
        upcomingGames = upcomingGames ?: emptyList(),
        unrestrictedFreeCreditAccounts = unrestrictedFreeCreditAccounts,
        unrestrictedFreeCreditBalance = unrestrictedFreeCreditBalance,
        unrestrictedFreeCredits = unrestrictedFreeCredits ?: emptyList(),
        jackpots = jackpots ?: emptyList(),
        fbJWT = fbJWT ?: "",
        lobbyMatchedGamesFbPath = lobbyMatchedGamesFbPath ?: ""
    )

}
