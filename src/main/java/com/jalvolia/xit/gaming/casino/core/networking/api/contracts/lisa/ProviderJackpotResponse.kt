/*
 * Holds a provider jackpot as parsed by Gson from the API response and converts it into a
 * ProviderJackpotModelV2. Fields the response lacks are filled with fixed values: a constant id,
 * opted-in status, active flag and a minimum app version.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.google.gson.annotations.SerializedName

data class ProviderJackpotResponse(
    @SerializedName("GameGuids") val gameGuids: List<String>?,
    @SerializedName("Amount") val amount: Double?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("DefaultDisplayValue") val defaultDisplayValue: String?,
    @SerializedName("DefaultDisplayValueShort") val defaultDisplayValueShort: String?,
    @SerializedName("IsDefaultAmount") val isDefaultAmount: Boolean?,
) {
    /**
     * When filteredGameGuids is non-null, it replaces the response's game list entirely. Otherwise
     * the response list becomes a set, which drops duplicate guids. A null or false
     * isDefaultAmount both become false.
     */
    fun toProviderJackpotModelV2(
        filteredGameGuids: Set<String>? = null
    ) =
        ProviderJackpotModelV2(
            id = "ProviderJackpot",
            gameGuids = filteredGameGuids ?: gameGuids?.toSet(),
            amount = amount,
            currencyCode = currencyCode,
            isDefaultAmount = isDefaultAmount == true,
            defaultDisplayValue = defaultDisplayValue,
            defaultDisplayShort = defaultDisplayValueShort,
            null,
            null,
            optStatus = JackpotV2OptStatus.OptedIn,
            isActive = true,
            minAppVersion = "0.0.0",
        )
}
