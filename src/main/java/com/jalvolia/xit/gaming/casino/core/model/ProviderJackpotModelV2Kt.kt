/*
 * Builds ProviderJackpotModelV2 instances where most fields are fixed, so callers set only the few
 * values they care about.
 */
@file:JvmName("ProviderJackpotModelV2Kt")

package com.jalvolia.xit.gaming.casino.core.model

/**
 * With all defaults the result is an active, opted-in jackpot with a zero amount and no pots or
 * games.
 */
fun createProviderJackpotModelV2(
    id: String = "",
    optStatus: JackpotV2OptStatus = JackpotV2OptStatus.OptedIn,
    pots: List<PlayerJackpotPotDetailsModelV2> = emptyList(),
    imageUrl: String = "",
    isActive: Boolean = true,
    contributionValue: Double? = 1.0,
    gameGuids: Set<String> = emptySet(),
    amount: Double = 0.0,
    isDefaultAmount: Boolean = false,
): ProviderJackpotModelV2 {
    // Currency, the display strings and minAppVersion are fixed, imageUrl becomes defaultImage,
    // and startByDate and details keep the constructor defaults.
    return ProviderJackpotModelV2(
        id = id,
        gameGuids = gameGuids,
        amount = amount,
        currencyCode = "USD",
        isDefaultAmount = isDefaultAmount,
        defaultDisplayValue = "",
        defaultDisplayShort = "",
        defaultImage = imageUrl,
        contributionValue = contributionValue,
        optStatus = optStatus,
        isActive = isActive,
        pots = pots,
        minAppVersion = "0.0.0",
    )
}
