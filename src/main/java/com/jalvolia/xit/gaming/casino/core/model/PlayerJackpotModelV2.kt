/*
 * Holds one jackpot as a player sees it and implements JackpotModelV2. Its interface copy method
 * treats null arguments as "keep the current value" and rebuilds the object through the data-class
 * copy. isPlayerContributedJackpot is derived from jackpotType.
 */
package com.jalvolia.xit.gaming.casino.core.model

import java.util.Date

data class PlayerJackpotModelV2(
    override val id: String,
    val title: String,
    val jackpotType: JackpotType,
    val currencyCode: String,
    val isAutoOptIn: Boolean,
    override val optStatus: JackpotV2OptStatus,
    val termsAndConditions: String,
    override val details: String,
    val description: String,
    override val minAppVersion: String,
    override val pots: List<PlayerJackpotPotDetailsModelV2>,
    override val contributionValue: Double,
    val playerContributionPct: Double,
    val fundingType: String,
    val titleImageUrl: String,
    val promoImageUrl: String,
    override val amount: Double,
    override val isActive: Boolean,
    val minContributionValue: Double,
    override val startByDate: Date? = null

) : JackpotModelV2 {
    /**
     * Null optStatus, amount, contributionValue, pots or startByDate keeps the current value, so
     * this path can never set startByDate back to null. id, isActive, minAppVersion and details
     * are non-null and always replace. Fields outside the interface, such as title or
     * currencyCode, carry over unchanged.
     */
    override fun copy(
        id: String,
        optStatus: JackpotV2OptStatus?,
        isActive: Boolean,
        amount: Double?,
        contributionValue: Double?,
        pots: List<PlayerJackpotPotDetailsModelV2>?,
        minAppVersion: String,
        startByDate: Date?,
        details: String
    ): JackpotModelV2 {
        // For example, amount = null with this.amount 50.0 keeps 50.0, while amount = 75.0 yields
        // 75.0.
        return copy(
            id = id,
            optStatus = optStatus ?: this.optStatus,
            amount = amount ?: this.amount,
            contributionValue = contributionValue ?: this.contributionValue,
            details = details,
            minAppVersion = minAppVersion,
            isActive = isActive,
            pots = pots ?: this.pots,
            startByDate = startByDate ?: this.startByDate
        )
    }

    /**
     * True only for PlayerContributionJackpot; any other type, MarketingJackpot included, gives
     * false.
     */
    override val isPlayerContributedJackpot: Boolean
        get() = jackpotType == JackpotType.PlayerContributionJackpot
}
