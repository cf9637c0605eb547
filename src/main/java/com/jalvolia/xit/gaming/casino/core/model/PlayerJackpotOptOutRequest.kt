/*
 * Carries the game id for an opt-out request, written by Gson under the JSON key GameId.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class PlayerJackpotOptOutRequest (
    @SerializedName("GameId") val gameId: String
)
