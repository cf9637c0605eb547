/*
 * Describes a version-2 jackpot: implementers supply the raw fields and copy, and the interface
 * derives the display amount, the top pot and the level count from the pot list. It treats a null
 * list like an empty one.
 */
package com.jalvolia.xit.gaming.casino.core.model

import java.util.Date

interface JackpotModelV2 {
    val id: String
    val optStatus: JackpotV2OptStatus
    val isActive: Boolean
    val amount: Double?
    val contributionValue: Double?
    val pots: List<PlayerJackpotPotDetailsModelV2>?
    val minAppVersion: String
    val startByDate: Date?
    val details: String

    fun copy(
        id: String = this.id,
        optStatus: JackpotV2OptStatus? = this.optStatus,
        isActive: Boolean = this.isActive,
        amount: Double? = this.amount,
        contributionValue: Double? = this.contributionValue,
        pots: List<PlayerJackpotPotDetailsModelV2>? = this.pots,
        minAppVersion: String = this.minAppVersion,
        startByDate: Date? = this.startByDate,
        details: String = this.details
    ): JackpotModelV2

    /**
     * Uses the first pot's amount, not the largest one. With no first pot, it falls back to
     * amount, then to 0.0.
     */
    val displayAmount: Double
        get() = pots?.getOrNull(0)?.amount ?: amount ?: 0.0

    /**
     * Gives the first index holding the top amount, so amounts [5, 20, 20] give 1. Null or empty
     * pots give 0.
     */
    val highestPotIndex: Int
        get() = pots?.indices?.maxByOrNull { pots?.get(it)?.amount ?: 0.0 } ?: 0

    val highestPot: PlayerJackpotPotDetailsModelV2?
        get() = pots?.getOrNull(highestPotIndex)

    /**
     * Needs at least two pots.
     */
    val isMultiLevel: Boolean
        get() = (pots?.size ?: 0) > 1

    /**
     * A null contribution counts as zero, so only a positive value marks the jackpot as
     * player-funded.
     */
    val isPlayerContributedJackpot: Boolean
        get() = (contributionValue ?: 0.0) > 0.0
}
