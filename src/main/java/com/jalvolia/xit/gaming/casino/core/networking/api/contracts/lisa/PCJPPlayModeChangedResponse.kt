/*
 * Gson-mapped response to a play mode change, giving the switch timestamp as a Date, the mode as a
 * plain string and nested jackpot details, each nullable.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PCJPPlayModeChangedResponse(
    @SerializedName("switchTimestamp")
    val switchTimestamp: Date?,
    @SerializedName("playMode")
    val playMode: String?,
    @SerializedName("playerJackpotDetails")
    val playerJackpotDetails: JackpotGameDetailsModel?
)
