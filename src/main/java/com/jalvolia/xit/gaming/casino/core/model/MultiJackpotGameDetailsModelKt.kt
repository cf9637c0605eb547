/*
 * Builds a PlayerJackpotModelV2 from multi-jackpot game details. Any field the details do not
 * carry is copied from the jackpot the caller passes in.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toModelV2

/**
 * Null strings become empty strings, a null contributionValue becomes 0.0, and null pot details
 * become an empty list; otherwise each pot is mapped through toModelV2. Only the exact string
 * "MarketingJackpot" gives JackpotType.MarketingJackpot, and any other value, null included, gives
 * PlayerContributionJackpot. Only isUserOptedIn == true gives OptedIn, so a null opt-in flag gives
 * OptedOut.
 */
fun MultiJackpotGameDetailsModel.toPlayerJackpotModelV2(
    currentJackpot: PlayerJackpotModelV2,
): PlayerJackpotModelV2 {
    return PlayerJackpotModelV2(
        id = id ?: "",
        title = title ?: "",
        jackpotType =
            if (jackpotType == "MarketingJackpot")
                JackpotType.MarketingJackpot
            else JackpotType.PlayerContributionJackpot,
        currencyCode = currentJackpot.currencyCode,
        // Settings not carried by the game details are taken over from the current jackpot.
        isAutoOptIn = currentJackpot.isAutoOptIn,
        optStatus =
            if (isUserOptedIn == true)
                JackpotV2OptStatus.OptedIn
            else JackpotV2OptStatus.OptedOut,
        termsAndConditions = currentJackpot.termsAndConditions,
        details = details ?: "",
        description = description?: "",
        minAppVersion = minAppVersion ?: "",
        pots =
            jackpotPotDetails?.map { it.toModelV2() }
                ?: listOf(),
        contributionValue = contributionValue ?: 0.0,
        playerContributionPct = currentJackpot.playerContributionPct,
        fundingType = currentJackpot.fundingType,
        titleImageUrl = titleImgUrl ?: "",
        promoImageUrl = promoImgUrl ?: "",
        amount = currentJackpot.amount,
        isActive = currentJackpot.isActive,
        minContributionValue = currentJackpot.minContributionValue,
    )
}
