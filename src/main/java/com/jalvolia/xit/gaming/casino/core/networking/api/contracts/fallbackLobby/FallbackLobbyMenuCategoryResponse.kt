/*
 * Holds the fallback lobby category payload: the categories, with their games, plus jackpots, a
 * token string, a path string and an unrestricted free credit balance, all read by Gson.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.fallbackLobby

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModel
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must treat an absent Categories or Jackpots key as null,
 * not as an empty list.
 */
data class FallbackLobbyMenuCategoryResponse(

    @SerializedName("Categories")
    val categories: List<FallbackLobbyMenuCategory>?,

    @SerializedName("Jackpots")
    val jackpots: List<PlayerJackpotModel>?,

    @SerializedName("FbJWT")
    val fbJWT: String?,

    @SerializedName("LobbyMatchedGamesFbPath")
    val lobbyMatchedGamesFbPath: String?,

    @SerializedName("UnrestrictedFreeCredits")
    val unrestrictedFreeCredits: FreeCreditBalanceModel?
)
