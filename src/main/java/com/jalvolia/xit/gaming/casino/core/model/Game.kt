/*
 * Models one casino game and answers two kinds of questions about it: whether the player holds
 * usable free casino credit for it, and which provider or launch category it belongs to. The
 * credit checks combine a positive amount with an expiration string parsed against the current
 * time, and unrestricted credit also needs an eligibility flag. The min-bet check builds on these
 * credit checks. The category checks compare the provider, content provider, type and launchType
 * strings with fixed values. A factory function builds a Game filled with placeholder values for
 * tests.
 */
package com.jalvolia.xit.gaming.casino.core.model

import android.annotation.SuppressLint
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.jalvolia.xit.gaming.casino.core.util.formatCurrencyStringToDouble
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The credit amount, expiration, eligibility and launchType fields are var, so they can change
 * after construction, and each check reads them at call time.
 */
data class Game(
        var guid: String,
        val name: String,
        val type: String,
        var restrictedCasinoCreditAmount: Double = 0.0,
        val gameImageSource: String,
        val jalvoLiaJackpotID: String?,
        val providerJackpot: ProviderJackpotResponse?,
        val isDemoable: Boolean,
        val currencyCode: String,
        val minBet: String,
        val maxBet: String,
        val provider: String = "",
        val contentProvider: String? = null,
        val images: Images? = null,
        val launchBehavior: String? = null,
        val isActive: Boolean = false,
        val providerGameId: String? = null,
        val hasProviderGameAssets: Boolean = false,
        var restrictedCasinoCreditExpiration: String? = null,
        var unrestrictedCasinoCreditAmount: Double = 0.0,
        var unrestrictedCasinoCreditExpiration: String? = null,
        var unrestrictedFreeCreditsEligible: Boolean? = false,
        var launchType: String? = null,
) {
    /**
     * Both credit expiration strings must match this pattern: month/day/year followed by 24-hour
     * time.
     */
    val expirationDateFormat = "MM/dd/yyyy HH:mm:ss"
    private val liveDealer = "Live Dealer"

    fun hasEnoughCreditsForMinBet(): Boolean {
        // Returns false whenever no unexpired credit exists. Otherwise it sums both amounts and
        // compares them with the parsed min bet, so 2.0 + 3.0 = 5.0 against a min bet of 5.0 gives
        // true.
        if (!this.hasFreeCredits()) return false
        else return (this.restrictedCasinoCreditAmount + this.unrestrictedCasinoCreditAmount) >= formatCurrencyStringToDouble(minBet)
    }

    fun hasFreeCredits(): Boolean {
        return hasRestrictedFreeCredits() || hasUnrestrictedFreeCredits()
    }

    fun hasOnlyUnrestrictedFreeCredits(): Boolean {
        return !hasRestrictedFreeCredits() && hasUnrestrictedFreeCredits()
    }

    @SuppressLint("SimpleDateFormat")
    fun hasRestrictedFreeCredits(): Boolean {
        // A new formatter is built on every call. parse throws ParseException on a string that
        // does not match the pattern, so it does not return false in that case.
        val format = SimpleDateFormat(expirationDateFormat)
        val gameExpiration = restrictedCasinoCreditExpiration
        // True only with a positive amount and an expiration strictly later than now; a null
        // expiration counts as no credit.
        return restrictedCasinoCreditAmount > 0 &&
                gameExpiration != null &&
                format.parse(gameExpiration)?.after(Date()) == true
    }

    @SuppressLint("SimpleDateFormat")
    fun hasUnrestrictedFreeCredits(): Boolean {
        val format = SimpleDateFormat(expirationDateFormat)
        val gameExpiration = unrestrictedCasinoCreditExpiration
        // Works like the restricted check but also requires eligibility to be exactly true, so a
        // null or false flag fails.
        return unrestrictedFreeCreditsEligible == true &&
                unrestrictedCasinoCreditAmount > 0 &&
                gameExpiration != null &&
                format.parse(gameExpiration)?.after(Date()) == true
    }

    fun isCasinoHubGame(): Boolean {
        // Substring match, case-sensitive because ignoreCase is false.
        return this.provider.contains(GameProviders.CASINOHUB.providerName, false)
    }

    fun isElectricPoker(): Boolean {
        return this.provider == GameProviders.DRAFTKINGSPOKER.providerName
    }

    fun isEvoLiveGame() : Boolean {
        // Evolution games count as live unless their content provider is one of the four listed; a
        // null contentProvider passes.
        return provider == GameProviders.EVOLUTION.providerName
                && contentProvider != ContentProviders.BIG_TIME_GAMING.contentProviderName
                && contentProvider != ContentProviders.NET_ENT.contentProviderName
                && contentProvider != ContentProviders.NO_LIMIT_CITY.contentProviderName
                && contentProvider != ContentProviders.RED_TIGER.contentProviderName
    }

    fun isLive(): Boolean {
        return launchType == "Lobby"
    }

    fun isLiveDealerGame(): Boolean {
        return type == liveDealer
    }

    fun isMultiJackpotPoker(): Boolean {
        return launchType == "Portal"
    }
}

/**
 * Defaults cover every required field, and the image source comes from images.square, or an empty
 * string when images is null. The credit fields keep their zero and null defaults, so every credit
 * check on the result returns false.
 */
public fun createTestGameModel(
    gameGuid: String = "gameGuid",
    jalvoLiaJackpotId: String? = null,
    gameName: String = "gameName",
    gameType: String = "gameType",
    isDemoable: Boolean = true,
    minBet: String = "",
    maxBet: String = "",
    currencyCode: String = "currencyCode",
    provider: String = "provider",
    contentProvider: String = "contentProvider",
    providerGameId: String = "providerGameId",
    providerJackpot: ProviderJackpotResponse? = null,
    images: Images? = null,
    launchBehavior: String? = "launchBehavior",
    isActive: Boolean = true,
    hasProviderGameAssets: Boolean = true
): Game {
    return Game(
        guid = gameGuid,
        name = gameName,
        type = gameType,
        gameImageSource = images?.square ?: "",
        jalvoLiaJackpotID = jalvoLiaJackpotId,
        providerJackpot = providerJackpot,
        isDemoable = isDemoable,
        currencyCode = currencyCode,
        minBet = minBet,
        maxBet = maxBet,
        provider = provider,
        contentProvider = contentProvider,
        images = images,
        launchBehavior = launchBehavior,
        isActive = isActive,
        providerGameId = providerGameId,
        hasProviderGameAssets = hasProviderGameAssets
    )
}
