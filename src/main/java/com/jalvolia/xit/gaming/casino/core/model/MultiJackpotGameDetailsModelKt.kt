package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toModelV2

/**
 * Any jackpotType other than exactly "MarketingJackpot", including null, maps to
 * PlayerContributionJackpot. A null isUserOptedIn counts as OptedOut. Currency, terms, funding,
 * amount, active flag and minContributionValue always come from currentJackpot.
 */
fun MultiJackpotGameDetailsModel.toPlayerJackpotModelV2(
    currentJackpot: PlayerJackpotModelV2,
): PlayerJackpotModelV2 {
    // A null id or title becomes "", so several details without ids all map to the same empty
    // jpId.
    return PlayerJackpotModelV2(
        jpId = id ?: "",
        displayName = title ?: "",
        jackpotType =
            if (jackpotType == "MarketingJackpot")
                JackpotType.MarketingJackpot
            else JackpotType.PlayerContributionJackpot,
        currencyCode = currentJackpot.currencyCode,
        // Settings not carried by the game details are taken over from the current jackpot.
        isAutoOptIn = currentJackpot.isAutoOptIn,
        currentStatus =
            if (isUserOptedIn == true)
                JackpotV2OptStatus.OptedIn
            else JackpotV2OptStatus.OptedOut,
        termsAndConditions = currentJackpot.termsAndConditions,
        details = details ?: "",
        description = description?: "",
        minAppVersion = minAppVersion ?: "",
        jackpotPotDetails =
            jackpotPotDetails?.map { it.toModelV2() }
                ?: listOf(),
        contributionValue = contributionValue ?: 0.0,
        playerContributionPct = currentJackpot.playerContributionPct,
        fundingType = currentJackpot.fundingType,
        imgUrl = titleImgUrl ?: "",
        promoImgUrl = promoImgUrl ?: "",
        amount = currentJackpot.amountValue,
        isActive = currentJackpot.isActive,
        minContributionValue = currentJackpot.minContributionValue,
    )
}
