package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

/**
 * Model data representing a player's jackpot
 * @param id id of the jackpot
 * @param title Title used in jackpot
 * @param description description of the jackpot
 * @param details details about the jackpot
 * @param contributionType Type of contribution used
 * @param contributionValue Amount contributed to the jackpot
 * @param currencyCode Currency used in the jackpot
 * @param termsAndConditions terms and conditions of the jackpot
 * @param pots Pots of the jackpot
 * @param gameCodes Codes of the games associated with the jackpot
 * @param playerContributionPct Percentage of what player contributes
 * @param jackpotType Type of jackpot
 * @param jackpotFbPath Path of the jackpot
 * @param fundingType Type of funding this jackpot
 * @param minAppVersion Minimum app version for the jackpot, if any
 * @param isAutoOptIn is the jackpot automatically opted in without player input
 * @param isUserOptedIn is the user opted into this jackpot
 */
data class PlayerJackpotModel(
    @SerializedName("contributionType") val contributionType: String,
    @SerializedName("contributionValue") val contributionValue: Double,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("description") val description: String,
    @SerializedName("details") val details: String,
    @SerializedName("fundingType") val fundingType: String,
    @SerializedName("gameCodes") val gameCodes: List<String>,
    @SerializedName("id") val id: String,
    @SerializedName("isAutoOptIn") val isAutoOptIn: Boolean,
    @SerializedName("isUserOptedIn") val isUserOptedIn: Boolean,
    @SerializedName("jackpotFbPath") val jackpotFbPath: String,
    @SerializedName("jackpotType") val jackpotType: String,
    @SerializedName("minAppVersion") val minAppVersion: String?,
    @SerializedName("playerContributionPct") val playerContributionPct: Double,
    @SerializedName("pots") val pots: List<PlayerJackpotPotDetailsModel>,
    @SerializedName("termsAndConditions") val termsAndConditions: String,
    @SerializedName("title") val title: String,
)

/**
 * Maps the JSON model to JalvoLiaJackpot. contributionValue becomes contributionPercent;
 * description, currencyCode, fundingType, jackpotType, contributionType and termsAndConditions are
 * not carried over. Pots are converted into a new mutable list, so adding to or removing from the
 * result's list leaves this model's list untouched. A null minAppVersion stays null as
 * minSupportedVersion.
 */
fun PlayerJackpotModel.toJalvoliaJackpot(): JalvoLiaJackpot =
    JalvoLiaJackpot(
        id = id,
        title = title,
        details = details,
        isAutoOptIn = isAutoOptIn,
        contributionValue = contributionValue,
        playerContributionPct = playerContributionPct,
        userOptStatus =
            if (isUserOptedIn) {
                /**
                 * Opt status depends only on isUserOptedIn; isAutoOptIn is passed on separately
                 * and never sets it.
                 */
                PCJPOptStatus.OptedIn
            } else {
                PCJPOptStatus.NotOptedIn
            },
        jackpotFbPath = jackpotFbPath,
        pots = pots.map { it.toPot() }.toMutableList(),
        minAppVersion = minAppVersion,
        gameGuids = gameCodes
    )
