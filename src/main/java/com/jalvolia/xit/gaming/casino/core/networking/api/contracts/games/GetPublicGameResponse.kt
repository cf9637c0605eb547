/*
 * Wraps the single game that Gson reads from the JSON key "Game" as a GameModelV4.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games

import com.jalvolia.xit.gaming.casino.core.model.GameModelV4
import com.google.gson.annotations.SerializedName

data class GetPublicGameResponse(
    @SerializedName("Game")
    val game: GameModelV4,
)
