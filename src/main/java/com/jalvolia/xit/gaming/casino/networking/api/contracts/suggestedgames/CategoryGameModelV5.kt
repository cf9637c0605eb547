/*
 * Gson-mapped category payload whose lobby game responses become GameCategories through each
 * element's toGameModelV5.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.google.gson.annotations.SerializedName

data class CategoryGameModelV5(
    @SerializedName("Games")
    val games: List<LobbyGameResponse>?
) {
    fun toGameCategories(): GameCategories {
        // A null games list stays null rather than becoming empty.
        return GameCategories(games = games?.map { it.toGameModelV5() })
    }
}
