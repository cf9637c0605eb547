/*
 * Amount and currency code pair deserialized by Gson; either field is null when its JSON key is
 * missing.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.google.gson.annotations.SerializedName

data class UnrestrictedFreeCreditBalance(
    @SerializedName("Amount")
    val amount: Double?,
    @SerializedName("CurrencyCode")
    val currencyCode: String?
)
