/*
 * Describes a player jackpot in the shape of a network contract, with every field nullable so
 * absent values can be represented; toPlayerJackpotModelV2 later replaces nulls with defaults.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import java.util.Date

/**
 * Pots nest their own response type, and of state only status is read when mapping.
 */
data class PlayerJackpotResponseV2(
    val id: String?,
    val title: String?,
    val jackpotType: String?,
    val currencyCode: String?,
    val isAutoOptIn: Boolean?,
    val isUserOptedIn: Boolean?,
    val termsAndConditions: String?,
    val details: String?,
    val description: String?,
    val minAppVersion: String?,
    val pots: List<PlayerJackpotPotDetailsResponseV2>?,
    val contributionValue: Double?,
    val playerContributionPct: Double?,
    val fundingType: String?,
    val titleImgUrl: String?,
    val promoImgUrl: String?,
    val amount: Double?,
    val state: PlayerJackpotStateResponse?,
    val minContributionValue: Double?,
    val startByDate: Date?,
)
