/*
 * Gson fills this class from the playerJackpotDetails object of the game-launch response. It
 * carries opt-in state, display text, contribution amounts and a list of pot entries.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BigDecimal keeps contribution amounts exact instead of rounding them through a double. The JSON
 * keys promoImgUrl and titleImgUrl map to longer property names.
 */
data class MultiJackpotGameDetails(
    @SerializedName("id") val id: String?,
    @SerializedName("jackpotType") val jackpotType: String?,
    @SerializedName("isUserOptedIn") val isUserOptedIn: Boolean?,
    @SerializedName("title") val title: String?,
    @SerializedName("details") val details: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("minAppVer") val minAppVer: String?,
    @SerializedName("contributionValue") val contributionValue: BigDecimal?,
    @SerializedName("minContributionValue") val minContributionValue: BigDecimal?,
    @SerializedName("jackpotPotDetails") val jackpotPotDetails: ArrayList<MultiJackpotPotDetails>,
    @SerializedName("promoImgUrl") val promoImageUrl: String?,
    @SerializedName("titleImgUrl") val titleImageUrl: String?
)
