/*
 * Holds one currency's wallet figures as Gson reads them from JSON keys matching each field; every
 * field is nullable, so a missing key leaves null.
 */
package com.jalvolia.xit.gaming.core.model

import com.google.gson.annotations.SerializedName

public data class WalletAccount(
    @SerializedName("currencyCode")
    val currencyCode: String?,
    @SerializedName("balance")
    val balance: Double?,
    @SerializedName("productBalance")
    val productBalance: Double?,
    @SerializedName("importableBalance")
    val importableBalance: Double?,
    @SerializedName("promotionalAmount")
    val promotionalAmount: Double?,
    @SerializedName("lockedFundsBalance")
    val lockedFundsBalance: Double?,
)
