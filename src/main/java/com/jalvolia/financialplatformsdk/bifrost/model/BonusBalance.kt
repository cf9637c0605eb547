/*
 * Holds one named bonus amount, which Gson maps from the "Name" and "Amount" JSON fields.
 */
package com.jalvolia.financialplatformsdk.bifrost.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

internal data class BonusBalance(
    @SerializedName("Name") val name: String,
    @SerializedName("Amount") val amount: BigDecimal
)
