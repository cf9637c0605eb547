/*
 * Holds the status block of an opt-out reply, which Gson maps from capitalized JSON keys such as
 * ErrorCode and Errors.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class PlayerJackpotOptOutResponseStatus(
    @SerializedName("ErrorCode") val errorCode: String,
    @SerializedName("Errors") val errors: List<PlayerJackpotOptOutError>,
    @SerializedName("Message") val message: String,
    @SerializedName("Meta") val meta: Meta,
    @SerializedName("StackTrace") val stackTrace: String
)
