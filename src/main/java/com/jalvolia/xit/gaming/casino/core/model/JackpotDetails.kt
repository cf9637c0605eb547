/*
 * Holds one jackpot record as parsed by Gson, with each property bound by @SerializedName to a
 * fixed JSON key, so Kotlin names can change without altering the wire format. toJalvoLiaJackpot
 * converts it and drops several fields, such as currencyCode and gameGuid.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality and hashing cover all fifteen properties, including the pot list.
 */
data class JackpotDetails(
    @SerializedName("contributionType")
    val contributionType: String,
    @SerializedName("contributionValue")
    val contributionValue: Double,
    @SerializedName("currencyCode")
    val currencyCode: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("details")
    val details: String,
    @SerializedName("gameGuid")
    val gameGuid: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("isAutoOptIn")
    val isAutoOptIn: Boolean,
    @SerializedName("isUserOptedIn")
    val isUserOptedIn: Boolean,
    @SerializedName("jackpotFbPath")
    val jackpotFbPath: String,
    @SerializedName("jackpotType")
    val jackpotType: String,
    @SerializedName("minAppVer")
    val minAppVer: String,
    @SerializedName("playerContributionPct")
    val playerContributionPct: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("jackpotPotDetails")
    val jackpotPotDetails: List<PlayerJackpotPotDetailsModel>
)
