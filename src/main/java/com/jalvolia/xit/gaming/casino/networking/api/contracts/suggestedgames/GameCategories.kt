/*
 * Holds one category's games already converted to GameModelV5, read by Gson from the "Games" key;
 * the list may be null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.suggestedgames

import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.google.gson.annotations.SerializedName

data class GameCategories(
    @SerializedName("Games")
    val games: List<GameModelV5>?
)
