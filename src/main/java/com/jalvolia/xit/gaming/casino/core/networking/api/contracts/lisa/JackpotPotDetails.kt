/*
 * Holds one pot of a jackpot as parsed from JSON, and toPot maps it to Pot.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The three must-* limits are nullable, so a pot may lack any of them; toPot keeps only
 * mustHitByAmount and mustHitByTime.
 */
data class JackpotPotDetails(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("potFbPath")
    val potFbPath: String,
    @SerializedName("mustDropBy")
    val mustDropBy: BigDecimal?,
    @SerializedName("mustHitByAmount")
    val mustHitByAmount: BigDecimal?,
    @SerializedName("mustHitByTime")
    val mustHitByTime: Long?
)
