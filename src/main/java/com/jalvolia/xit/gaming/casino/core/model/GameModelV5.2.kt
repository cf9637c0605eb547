package com.jalvolia.xit.gaming.casino.core.model

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Missing strings become empty and missing amounts 0.0; unrestricted credit amount and expiry are
 * kept only when isUnrestrictedFreeCreditsEligible, otherwise 0.0 and null.
 */
internal fun GameModelV5.toGame(jalvoLiaJackpotId: String?, unrestrictedFreeCredits: FreeCreditBalanceModel?): Game {
    // A fresh formatter per call, as SimpleDateFormat is not thread-safe; Locale.ROOT keeps output
    // independent of device locale.
    val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT)
    val expirationDate: String? = restrictedFreeCredits?.expirationDate?.let(dateFormat::format)
    val unrestrictedExpiryDate: String? = unrestrictedFreeCredits?.expirationDate?.let(dateFormat::format)
    // The first attribute whose display name contains "Min Bet" in any case wins; a null name
    // never matches, and no match falls back to "$0".
    val minBet: String? = attributes?.firstOrNull { it.attributeDisplayName?.contains("Min Bet", ignoreCase = true) ?: false}?.attributeValue
    val maxBet: String? = attributes?.firstOrNull { it.attributeDisplayName?.contains("Max Bet", ignoreCase = true) ?: false}?.attributeValue

    return Game(
        id = gameGuid.orEmpty(),
        name = gameName.orEmpty(),
        gameType = gameType.orEmpty(),
        eligibleFreeChips = restrictedFreeCredits?.amount ?: 0.0,
        squareImageUrl = images?.square.orEmpty(),
        jalvoLiaJackpotId = jalvoLiaJackpotId,
        userJackpot = providerJackpot,
        isDemoable = isDemoable,
        currencyCode = currencyCode.orEmpty(),
        minBet = minBet ?: "$0",
        maxBet = maxBet ?: "$0",
        provider = provider.orEmpty(),
        gameProvider = contentProvider,
        images = images,
        providerGameId = this.providerGameId,
        restrictedFreeCreditsExpiration = expirationDate,
        unrestrictedFreeCreditsAmount = if (isUnrestrictedFreeCreditsEligible) unrestrictedFreeCredits?.amount ?: 0.0 else 0.0,
        unrestrictedFreeCreditsExpiration = if (isUnrestrictedFreeCreditsEligible) unrestrictedExpiryDate else null,
        unrestrictedFreeCreditsEligible = isUnrestrictedFreeCreditsEligible,
        launchType = metadata?.firstOrNull { it.metadataKey == "LaunchType" }?.metadataValue
    )
}
