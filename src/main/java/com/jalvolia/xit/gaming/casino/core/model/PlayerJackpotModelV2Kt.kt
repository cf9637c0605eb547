/*
 * Builds a PlayerJackpotModelV2 from a few overridable values and fills every other constructor
 * field with a fixed placeholder, so callers name only the fields they care about.
 */
@file:JvmName("PlayerJackpotModelV2Kt")

package com.jalvolia.xit.gaming.casino.core.model

/**
 * With no arguments, the result is an active, opted-in MarketingJackpot in USD with no pots,
 * contributionValue 1.0 and amount 0.0. startByDate stays null through the constructor default.
 */
fun createPlayerJackpotModelV2(
    id: String = "",
    jackpotType: JackpotType = JackpotType.MarketingJackpot,
    pots: List<PlayerJackpotPotDetailsModelV2> = listOf(),
    optStatus: JackpotV2OptStatus = JackpotV2OptStatus.OptedIn,
    contributionValue: Double = 1.0,
    isActive: Boolean = true,
    title: String = "Title",
    amount: Double = 0.0,
    titleImageUrl: String = ""
) =
    PlayerJackpotModelV2(
        id = id,
        jackpotType = jackpotType,
        pots = pots,
        title = title,
        currencyCode = "USD",
        isAutoOptIn = false,
        optStatus = optStatus,
        contributionValue = contributionValue,
        playerContributionPct = 0.0,
        isActive = isActive,
        amount = amount,
        fundingType = "",
        titleImageUrl = titleImageUrl,
        promoImageUrl = "",
        termsAndConditions = "",
        details = "",
        description = "",
        minAppVersion = "",
        minContributionValue = 0.0
    )
