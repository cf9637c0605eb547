/*
 * Result of a play-mode change: jackpot details, a provider-jackpot flag, the new mode and when it
 * switched, all nullable for absent keys.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ChangeUserPlayModeResponseV2(
    @SerializedName(value = "playerJackpotsDetails")
    val playerJackpotsDetails: List<MultiJackpotGameDetailsModel>?,
    @SerializedName(value = "isProviderJackpotGame")
    val isProviderJackpotGame: Boolean?,
    @SerializedName(value = "playMode")
    val playMode: String?,
    @SerializedName(value = "switchTimestamp")
    val switchTimestamp: Date?
)
