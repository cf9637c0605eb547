/*
 * Gson model of one credit, holding its amount and expiry date from the Amount and ExpirationDate
 * keys.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Credit(
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("ExpirationDate")
    val expirationDate: Date
)
