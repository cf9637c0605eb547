/*
 * Gson-mapped reply to a jackpot opt-out request; its status may be absent.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class PlayerJackpotOptOutResponse(
    @SerializedName("responseStatus") val responseStatus: PlayerJackpotOptOutResponseStatus?
)
