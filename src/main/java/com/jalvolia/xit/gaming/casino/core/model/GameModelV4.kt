/*
 * Holds one game record read from JSON by Gson, with each property mapped to its serialized field
 * name. Every property is nullable except providerJackpot. The one method derives free-credit
 * eligibility from the metadata list rather than from a dedicated field.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.FreeCreditAccount
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.UnrestrictedFreeCreditBalance
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Being a data class, equality and hashing compare all twenty-two properties, including the nested
 * lists and objects.
 */
data class GameModelV4(
    @SerializedName("GameGuid") val gameGuid: String?,
    @SerializedName("GameId") val gameId: Long?,
    @SerializedName("Provider") val provider: String?,
    @SerializedName("ContentProvider") val contentProvider: String?,
    @SerializedName("ProviderGameId") val providerGameId: String?,
    @SerializedName("GameName") val gameName: String?,
    @SerializedName("Technology") val technology: String?,
    @SerializedName("Path") val path: String?,
    @SerializedName("CreateDate") val createDate: Date?,
    @SerializedName("LastUpdated") val lastUpdated: Date?,
    @SerializedName("IsActive") val isActive: Boolean?,
    @SerializedName("Metadata") val metadata: List<GameMetadataModel>?,
    @SerializedName("Attributes") val attributes: List<GameAttributeModel>?,
    @SerializedName("Images") val images: Images?,
    @SerializedName("GameType") val gameType: String?,
    @SerializedName("Jurisdiction") val jurisdiction: String?,
    @SerializedName("GameJackpotInfo") val gameJackpotInfo: GameJackpotInfo?,
    @SerializedName("PlayerJackpotId") val playerJackpotId: String?,
    @SerializedName("ProviderJackpot") val providerJackpot: ProviderJackpotResponse,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("UnrestrictedFreeCreditAccount") val unrestrictedFreeCreditAccount: FreeCreditAccount?,
    @SerializedName("UnrestrictedFreeCreditBalance") val unrestrictedFreeCreditBalance: UnrestrictedFreeCreditBalance?,
) {
    fun isUnrestrictedFreeCreditsEligible(): Boolean {
        // Only the first entry with this exact key counts, so later duplicates are ignored. A null
        // metadata list or a missing key yields null here.
        val model = metadata?.firstOrNull { it.metadataKey == "UnrestrictedFreeCreditsEligible"}
        // Kotlin's nullable equals returns false for a null value. The match is case-sensitive, so
        // "true" gives true while "True" or "1" gives false.
        return model?.metadataValue.equals("true")
    }
}
