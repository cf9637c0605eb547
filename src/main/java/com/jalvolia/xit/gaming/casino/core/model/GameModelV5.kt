/*
 * Holds a game as deserialized by Gson and converts it to a domain Game. Demo and free-credit
 * eligibility come from exact-match metadata flags. Restricted credit is read from the model
 * itself, while unrestricted credit is passed in by the caller and only applied when the
 * eligibility flag is set.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each property maps to a PascalCase JSON key and is nullable, so a missing key deserializes to
 * null.
 */
data class GameModelV5(
    @SerializedName("ContentProvider")
    val contentProvider: String?,
    @SerializedName("CreateDate")
    val createDate: Date?,
    @SerializedName("CurrencyCode")
    val currencyCode: String?,
    @SerializedName("GameJackpotInfo")
    val gameJackpotInfo: GameJackpotInfo?,
    @SerializedName("GameName")
    val gameName: String?,
    @SerializedName("GameType")
    val gameType: String?,
    @SerializedName("IsActive")
    val isActive: Boolean?,
    @SerializedName("Jurisdiction")
    val jurisdiction: String?,
    @SerializedName("LastUpdated")
    val lastUpdated: Date?,
    @SerializedName("Path")
    val path: String?,
    @SerializedName("PlayerJackpotId")
    val playerJackpotId: String?,
    @SerializedName("Provider")
    val provider: String?,
    @SerializedName("ProviderGameId")
    val providerGameId: String?,
    @SerializedName("ProviderJackpot")
    val providerJackpot: ProviderJackpotResponse?,
    @SerializedName("RestrictedFreeCredits")
    val restrictedFreeCredits: FreeCreditBalanceModel?,
    @SerializedName("Technology")
    val technology: String?,
    @SerializedName("Images")
    val images: Images?,
    @SerializedName("Metadata")
    val metadata: List<GameMetadataModel>?,
    @SerializedName("Attributes")
    val attributes: List<GameAttributeModel>?,
    @SerializedName("GameGuid")
    val gameGuid: String?,
) {

    /**
     * Returns true only when the IsDemoable entry's value is exactly "true", case-sensitive; with
     * no metadata or no such key, the null value does not equal "true", so the result is false.
     */
    fun isDemoable(): Boolean {
        return metadata
            ?.find { it.metadataKey == IS_DEMOABLE }?.metadataValue.equals("true", ignoreCase = false)
    }

    /**
     * Uses the same exact-"true" rule on its own key, and its result gates every unrestricted
     * credit field in toGame.
     */
    fun isUnrestrictedFreeCreditsEligible(): Boolean {
        return metadata
            ?.find { it.metadataKey == UNRESTRICTED_FREE_CREDITS_ELIGIBLE }?.metadataValue.equals(
                "true",
                ignoreCase = false
            )
    }

    /**
     * Keys and display names compared against metadata and attribute entries.
     */
    companion object {
        const val MIN_BET = "Min Bet"
        const val MAX_BET = "Max Bet"
        const val IS_DEMOABLE = "IsDemoable"
        const val UNRESTRICTED_FREE_CREDITS_ELIGIBLE = "UnrestrictedFreeCreditsEligible"
        const val LAUNCH_TYPE = "LaunchType"
    }
}

/**
 * The jackpot ID is used exactly as passed; there is no fallback to gameJackpotInfo.
 */
internal fun GameModelV5.toGame(jalvoLiaJackpotId: String?, unrestrictedFreeCredits: FreeCreditBalanceModel?): Game {
    val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT)
    val expirationDate: String? = restrictedFreeCredits?.expirationDate?.let(dateFormat::format)
    val unrestrictedExpiryDate: String? = unrestrictedFreeCredits?.expirationDate?.let(dateFormat::format)
    // Uses contains, so a display name such as "Table Min Bet" also matches; the first match in
    // list order wins.
    val minBet: String? = attributes?.firstOrNull { it.attributeDisplayName?.contains("Min Bet", ignoreCase = true) ?: false}?.attributeValue
    val maxBet: String? = attributes?.firstOrNull { it.attributeDisplayName?.contains("Max Bet", ignoreCase = true) ?: false}?.attributeValue

    return Game(
        guid = gameGuid.orEmpty(),
        name = gameName.orEmpty(),
        type = gameType.orEmpty(),
        restrictedCasinoCreditAmount = restrictedFreeCredits?.amount ?: 0.0,
        gameImageSource = images?.square.orEmpty(),
        jalvoLiaJackpotID = jalvoLiaJackpotId,
        providerJackpot = providerJackpot,
        isDemoable = isDemoable(),
        currencyCode = currencyCode.orEmpty(),
        minBet = minBet ?: "$0",
        maxBet = maxBet ?: "$0",
        provider = provider.orEmpty(),
        contentProvider = contentProvider,
        images = images,
        providerGameId = this.providerGameId,
        restrictedCasinoCreditExpiration = expirationDate,
        unrestrictedCasinoCreditAmount = if (isUnrestrictedFreeCreditsEligible()) unrestrictedFreeCredits?.amount ?: 0.0 else 0.0,
        unrestrictedCasinoCreditExpiration = if (isUnrestrictedFreeCreditsEligible()) unrestrictedExpiryDate else null,
        unrestrictedFreeCreditsEligible = isUnrestrictedFreeCreditsEligible(),
        launchType = metadata?.firstOrNull { it.metadataKey == "LaunchType" }?.metadataValue
    )
}
