/*
 * Converts a lobby game record, read from JSON by Gson with every field nullable, into two app
 * models: `Game` through `toGame` and `GameModelV5` through `toGameModelV5`. `toGame` also takes
 * jackpot and unrestricted credit data from the caller, while `toGameModelV5` uses only this
 * record's own fields. Both methods swap nulls for empty strings, false, 0.0 or "$0".
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games

import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameAttributeModel
import com.jalvolia.xit.gaming.casino.core.model.GameMetadataModel
import com.jalvolia.xit.gaming.casino.core.model.GameModelV5
import com.jalvolia.xit.gaming.casino.core.model.Images
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each property is filled from the JSON key named in its `SerializedName`, and a missing key
 * leaves it null.
 */
data class LobbyGameResponse(
    @SerializedName("GameGuid") val gameGuid: String?,
    @SerializedName("GameName") val gameName: String?,
    @SerializedName("Path") val path: String?,
    @SerializedName("MinBet") val minBet: String?,
    @SerializedName("MaxBet") val maxBet: String?,
    @SerializedName("UnrestrictedFreeCreditsEligible") val unrestrictedFreeCreditsEligible: Boolean?,
    @SerializedName("IsDemoable") val isDemoable: Boolean?,
    @SerializedName("LaunchType") val launchType: String?,
    @SerializedName("Images") val images: Images?,
    @SerializedName("GameType") val gameType: String?,
    @SerializedName("RestrictedFreeCredits") val restrictedFreeCredits: FreeCreditBalanceModel?
) {
    fun toGame(providerJackpot: ProviderJackpotResponse?, unrestrictedFreeCredits: FreeCreditBalanceModel?): Game {
        // A new formatter is made on each call. `Locale.ROOT` keeps the output of the
        // month/day/year 24-hour pattern the same on every device locale.
        val lisaDateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT)
        // This local hides the property of the same name. A missing credit object or amount gives
        // 0.0.
        val restrictedFreeCredits = restrictedFreeCredits?.amount?.toDouble() ?: 0.0
        val rfcExpirationDate = this.restrictedFreeCredits?.expirationDate?.let { lisaDateFormat.format(it) }
        val unrestrictedExpirationDate = unrestrictedFreeCredits?.expirationDate?.let { lisaDateFormat.format(it) }
        val id = gameGuid.orEmpty()
        val gameName = gameName.orEmpty()
        val game = gameType.orEmpty()
        // Missing bets become the text "$0", whereas `toGameModelV5` uses an empty string.
        val minBet = minBet ?: "$0"
        val maxBet = maxBet ?: "$0"
        // Only the square image feeds `gameImageSource`, but the whole `Images` object is still
        // passed on.
        val imageUrl = images?.square.orEmpty()
        val isDemo = isDemoable == true
        // This hides the parameter. When eligibility is null or false, an amount of 25 still gives
        // 0.0. When the game is eligible but the caller passed null, it also gives 0.0.
        val unrestrictedFreeCredits = if (unrestrictedFreeCreditsEligible == true) (unrestrictedFreeCredits?.amount?.toDouble() ?: 0.0) else 0.0
        val expirationDate = if (unrestrictedFreeCreditsEligible == true) { unrestrictedExpirationDate} else { null }
        val isUnrestrictedFreePlayEligible = unrestrictedFreeCreditsEligible == true
        // This is copied as is and may stay null.
        val launchType = launchType

        // Jackpot ID, content provider and launch behavior are always null, and currency code and
        // provider are always empty strings.
        return Game(
            guid = id,
            name = gameName,
            type = game,
            restrictedCasinoCreditAmount = restrictedFreeCredits,
            gameImageSource = imageUrl,
            jalvoLiaJackpotID = null,
            providerJackpot = providerJackpot,
            isDemoable = isDemo,
            currencyCode = "",
            minBet = minBet,
            maxBet = maxBet,
            provider = "",
            contentProvider = null,
            images = images,
            launchBehavior = null,
            restrictedCasinoCreditExpiration = rfcExpirationDate,
            unrestrictedCasinoCreditAmount = unrestrictedFreeCredits,
            unrestrictedCasinoCreditExpiration = expirationDate,
            unrestrictedFreeCreditsEligible = isUnrestrictedFreePlayEligible,
            launchType = launchType
        )
    }

    /**
     * The restricted credits object is passed through without conversion, and all jackpot and date
     * fields are null.
     */
    fun toGameModelV5() : GameModelV5 {
        // Booleans become the text "true" or "false" in metadata, and null becomes "".
        return GameModelV5(
            contentProvider = null,
            createDate = null,
            currencyCode = null,
            gameJackpotInfo = null,
            gameName = gameName.orEmpty(),
            gameType = gameType.orEmpty(),
            isActive = null,
            provider = null,
            jurisdiction = null,
            path = path.orEmpty(),
            lastUpdated = null,
            playerJackpotId = null,
            providerGameId = null,
            providerJackpot = null,
            restrictedFreeCredits = restrictedFreeCredits,
            technology = null,
            images = images,
            metadata = listOf(
                GameMetadataModel("LaunchType", launchType.orEmpty()),
                GameMetadataModel("IsDemoable", isDemoable?.toString().orEmpty()),
                GameMetadataModel("UnrestrictedFreeCreditsEligible", unrestrictedFreeCreditsEligible?.toString().orEmpty())
            ),
            attributes = listOf(
                GameAttributeModel("Min Bet", minBet.orEmpty()),
                GameAttributeModel("Max Bet", maxBet.orEmpty())
            ),
            gameGuid = gameGuid.orEmpty()
        )
    }
}
