/*
 * Converts a jackpot response into a PlayerJackpotModelV2 whose fields are non-null: strings fall
 * back to empty, numbers to 0.0, isAutoOptIn to false, and each pot is mapped through toModelV2,
 * with null pots giving an empty list; startByDate alone passes through as it is.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

/**
 * Only the exact string "MarketingJackpot" yields MarketingJackpot, so null, "marketingjackpot" or
 * any other value becomes PlayerContributionJackpot; a null isUserOptedIn counts as OptedOut;
 * isActive is true only when state status equals "ACTIVE", so a null state gives false.
 */
fun PlayerJackpotResponseV2.toPlayerJackpotModelV2() =
    PlayerJackpotModelV2(
        id = id.orEmpty(),
        title = title.orEmpty(),
        jackpotType = if (jackpotType == "MarketingJackpot") JackpotType.MarketingJackpot else JackpotType.PlayerContributionJackpot,
        currencyCode = currencyCode.orEmpty(),
        isAutoOptIn = isAutoOptIn ?: false,
        optStatus = if (isUserOptedIn == true) JackpotV2OptStatus.OptedIn else JackpotV2OptStatus.OptedOut,
        termsAndConditions = termsAndConditions.orEmpty(),
        details = details.orEmpty(),
        description = description.orEmpty(),
        minAppVersion = minAppVersion.orEmpty(),
        pots = pots?.map { it.toModelV2() }.orEmpty(),
        contributionValue = contributionValue ?: 0.0,
        playerContributionPct = playerContributionPct ?: 0.0,
        fundingType = fundingType.orEmpty(),
        titleImageUrl = titleImgUrl.orEmpty(),
        promoImageUrl = promoImgUrl.orEmpty(),
        amount = amount ?: 0.0,
        isActive = state?.status == "ACTIVE",
        minContributionValue = minContributionValue ?: 0.0,
        startByDate = startByDate
    )
