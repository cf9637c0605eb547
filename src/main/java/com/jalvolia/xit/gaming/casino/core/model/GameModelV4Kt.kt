/*
 * Converts a GameModelV4 into a domain Game, formatting the unrestricted free-credit expiration as
 * text, taking bet limits from attributes by display name and demo and launch settings from
 * metadata. Missing values become empty strings, 0.0, false or "$0", while restricted credit is
 * always 0.0.
 */
package com.jalvolia.xit.gaming.casino.core.model

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Converts a [GameModelV4] network model to a domain [Game].
 *
 * @param jalvoLiaJackpotId Optional jackpot ID. When null, the ID from
 *   `gameJackpotInfo?.jackpotDetails?.id` is used instead.
 */
fun GameModelV4.toGame(jalvoLiaJackpotId: String? = null): Game {
    // Locale.ROOT keeps the formatted digits and layout the same whatever the device locale is.
    val dateFormatter = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT)
    val unrestrictedFreeCreditsExpirationDate =
        unrestrictedFreeCreditAccount?.expiration?.let { dateFormatter.format(it) }
    // A null account, balance or amount yields 0.0 rather than a null balance.
    val unrestrictedFreeCreditsBalance = unrestrictedFreeCreditBalance?.amount?.toDouble() ?: 0.0
    // The display name must equal "Min Bet" exactly, ignoring case; the first matching attribute
    // in list order wins.
    val minBet = attributes
        ?.firstOrNull {
            it.attributeDisplayName?.equals("Min Bet", ignoreCase = true) == true
        }?.attributeValue
    val maxBet = attributes
        ?.firstOrNull {
            it.attributeDisplayName?.equals("Max Bet", ignoreCase = true) == true
        }?.attributeValue

    return Game(
        guid = gameGuid.orEmpty(),
        name = gameName.orEmpty(),
        type = gameType.orEmpty(),
        restrictedCasinoCreditAmount = 0.0,
        gameImageSource = images?.square.orEmpty(),
        jalvoLiaJackpotID = jalvoLiaJackpotId ?: gameJackpotInfo?.jackpotDetails?.id,
        providerJackpot = providerJackpot,
        isDemoable = metadata?.firstOrNull { it.metadataKey == "IsDemoable" }?.metadataValue
            .equals("true", ignoreCase = false),
        currencyCode = currencyCode ?: "$",
        minBet = minBet ?: "$0",
        maxBet = maxBet ?: "$0",
        provider = provider.orEmpty(),
        contentProvider = contentProvider,
        images = images,
        isActive = isActive ?: false,
        providerGameId = providerGameId,
        unrestrictedFreeCreditsEligible = isUnrestrictedFreeCreditsEligible(),
        unrestrictedCasinoCreditAmount = unrestrictedFreeCreditsBalance,
        unrestrictedCasinoCreditExpiration = unrestrictedFreeCreditsExpirationDate,
        launchType = metadata?.firstOrNull { it.metadataKey == "LaunchType" }?.metadataValue,
    )
}
