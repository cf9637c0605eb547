package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable because Gson leaves a property null when its JSON key is absent.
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
     * Null metadata, a missing key or a null value all give false, because String?.equals on null
     * is false. find takes the first matching key. The value must be exactly "true", so "True"
     * gives false.
     */
    fun isDemoable(): Boolean {
        return metadata
            ?.find { it.metadataKey == IS_DEMOABLE }?.metadataValue.equals("true", ignoreCase = false)
    }

    /**
     * Follows the same rule as isDemoable: only an exact "true" on the first matching key gives
     * true.
     */
    fun isUnrestrictedFreeCreditsEligible(): Boolean {
        return metadata
            ?.find { it.metadataKey == UNRESTRICTED_FREE_CREDITS_ELIGIBLE }?.metadataValue.equals(
                "true",
                ignoreCase = false
            )
    }

    /**
     * Metadata keys are compared case-sensitively with ==.
     */
    companion object {
        const val MIN_BET = "Min Bet"
        const val MAX_BET = "Max Bet"
        const val IS_DEMOABLE = "IsDemoable"
        const val UNRESTRICTED_FREE_CREDITS_ELIGIBLE = "UnrestrictedFreeCreditsEligible"
        const val LAUNCH_TYPE = "LaunchType"
    }
}
