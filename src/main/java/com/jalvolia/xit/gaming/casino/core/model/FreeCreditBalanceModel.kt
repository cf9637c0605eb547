/*
 * Holds one free-credit amount and its expiry date, both nullable and mapped from JSON keys by
 * Gson.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FreeCreditBalanceModel(
    @SerializedName("Amount") val amount: Double?,
    @SerializedName("ExpirationDate") val expirationDate: Date?,
)
