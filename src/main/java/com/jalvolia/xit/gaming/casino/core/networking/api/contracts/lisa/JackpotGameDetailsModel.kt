/*
 * Describes one jackpot as it arrives in JSON, with each Gson @SerializedName key matching its
 * property name. The pot list nests JackpotPotDetails entries, and toJalvoLiaJackpot turns an
 * instance into the app's JalvoLiaJackpot model.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Every property is declared non-null. Amounts and percentages stay BigDecimal, so the parsed
 * digits are exact until toJalvoLiaJackpot converts them to Double.
 */
data class JackpotGameDetailsModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("gameGuid")
    val gameGuid: String,
    @SerializedName("jackpotType")
    val jackpotType: String,
    @SerializedName("isUserOptedIn")
    val isUserOptedIn: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("details")
    val details: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("minAppVer")
    val minAppVer: String,
    @SerializedName("contributionValue")
    val contributionValue: BigDecimal,
    @SerializedName("jackpotPotDetails")
    val jackpotPotDetails: ArrayList<JackpotPotDetails>,
    @SerializedName("playerContributionPct")
    val playerContributionPct: BigDecimal,
    @SerializedName("contributionType")
    val contributionType: String,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("isAutoOptIn")
    val isAutoOptIn: Boolean,
    @SerializedName("fbJWT")
    val fbJWT: String,
    @SerializedName("inGameMatchedGameFbPath")
    val inGameMatchedGameFbPath: String,
    @SerializedName("jackpotFbPath")
    val jackpotFbPath: String
)
