/*
 * Holds one error from a jackpot opt-out, read by Gson from capitalised JSON keys such as
 * ErrorCode and Message.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class PlayerJackpotOptOutError (
     @SerializedName("ErrorCode") val errorCode: String,
     @SerializedName("FieldName") val fieldName: String,
     @SerializedName("Message") val message: String,
     @SerializedName("Meta") val meta: Meta
)
