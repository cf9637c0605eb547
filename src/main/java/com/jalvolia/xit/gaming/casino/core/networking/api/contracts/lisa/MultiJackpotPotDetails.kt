/*
 * Gson fills this data class from a JSON pot object using the listed keys; every field is
 * nullable, so any key that is absent stays null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class MultiJackpotPotDetails(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("mustHitByAmount")
    val mustHitByAmount: BigDecimal?,
    @SerializedName("mustHitByTime")
    val mustHitByTime: Long?
)
