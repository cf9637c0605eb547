/*
 * Bundles a token, a path and jackpot details that Gson reads from JSON keys of the same names.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class GameJackpotInfo(
    @SerializedName("fbJWT") val fbJWT: String,
    @SerializedName("inGameMatchedGameFbPath") val inGameMatchedGameFbPath: String,
    @SerializedName("jackpotDetails") val jackpotDetails: JackpotDetails
)
