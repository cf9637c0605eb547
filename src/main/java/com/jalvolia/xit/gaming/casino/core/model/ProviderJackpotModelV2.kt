/*
 * Describes a provider's jackpot with its games, currency and display defaults, and implements
 * JackpotModelV2 so shared code can build updated copies through the interface's copy method.
 */
package com.jalvolia.xit.gaming.casino.core.model

import java.util.Date

/**
 * The interface copy hands off to the generated data-class copy: a null amount or optStatus keeps
 * the current value, but a null contributionValue or pots replaces the old value with null, and
 * gameGuids, currencyCode and the display fields are always carried over unchanged.
 */
data class ProviderJackpotModelV2(
    override val id: String,
    val gameGuids: Set<String>?,
    override val amount: Double?,
    val currencyCode: String?,
    val isDefaultAmount: Boolean,
    val defaultDisplayValue: String?,
    val defaultDisplayShort: String?,
    val defaultImage: String?,
    override val contributionValue: Double?,
    override val optStatus: JackpotV2OptStatus,
    override val isActive: Boolean,
    override val pots: List<PlayerJackpotPotDetailsModelV2>? = null,
    override val minAppVersion: String,
    override val startByDate: Date? = null,
    override val details: String = "",
) : JackpotModelV2 {
    // startByDate and details are kept from this instance; the passed values are ignored.
    override fun copy(
        id: String,
        optStatus: JackpotV2OptStatus?,
        isActive: Boolean,
        amount: Double?,
        contributionValue: Double?,
        pots: List<PlayerJackpotPotDetailsModelV2>?,
        minAppVersion: String,
        startByDate: Date?,
        details: String,
    ): JackpotModelV2 = this.copy(
        id = id,
        isActive = isActive,
        amount = amount ?: this.amount,
        contributionValue = contributionValue,
        optStatus = optStatus ?: this.optStatus,
        pots = pots,
        minAppVersion = minAppVersion,
    )
}
