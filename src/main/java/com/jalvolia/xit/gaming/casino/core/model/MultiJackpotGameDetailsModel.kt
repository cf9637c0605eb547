/*
 * Holds one multi-jackpot's game details as nullable fields, with its pots kept as response
 * objects. toPlayerJackpotModelV2 turns it into a PlayerJackpotModelV2 and supplies defaults for
 * missing values.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PlayerJackpotPotDetailsResponseV2

data class MultiJackpotGameDetailsModel(
    val id: String?,
    val jackpotType: String?,
    val isUserOptedIn: Boolean?,
    val title: String?,
    val details: String?,
    val description: String?,
    val minAppVersion: String?,
    val contributionValue: Double?,
    val minContributionValue: Double?,
    val jackpotPotDetails: List<PlayerJackpotPotDetailsResponseV2>?,
    val titleImgUrl: String?,
    val promoImgUrl: String?,
)
