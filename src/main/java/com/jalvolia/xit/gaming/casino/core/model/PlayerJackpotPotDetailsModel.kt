/*
 * Gson model of one jackpot pot sent by the server, with optional drop and must-hit limits.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

/**
 * toPot keeps id, amount, name and both must-hit fields, while mustDropBy, level and potFbPath are
 * left behind.
 */
data class PlayerJackpotPotDetailsModel(
    @SerializedName("amount") val amount: Double,
    @SerializedName("id") val id: String,
    @SerializedName("level") val level: String,
    @SerializedName("mustDropBy") val mustDropBy: Double?,
    @SerializedName("mustHitByAmount") val mustHitByAmount: Double?,
    @SerializedName("mustHitByTime") val mustHitByTime: Long?,
    @SerializedName("name") val name: String,
    @SerializedName("potFbPath") val potFbPath: String
)
