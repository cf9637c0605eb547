/*
 * Converts parsed jackpot contracts into app model types. The jackpot fields are copied, each pot
 * is mapped through toPot, and the opted-in flag becomes a PCJPOptStatus.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot

fun JackpotGameDetailsModel.toJalvoLiaJackpot(): JalvoLiaJackpot {
    val id = this.id
    val title = this.title
    val details = this.details
    val isAutoOptIn = this.isAutoOptIn
    // Converting to Double can round a value that BigDecimal held exactly, such as a long
    // fractional percentage.
    val contributionValue = this.contributionValue.toDouble()
    val playerContributionPct = this.playerContributionPct.toDouble()
    val jackpotFbPath = this.jackpotFbPath
    val jackpotPotDetails = this.jackpotPotDetails
    val pots = jackpotPotDetails.map { it.toPot() }.toMutableList()
    // true gives OptedIn and false gives NotOptedIn; no other status is produced here.
    val optStatus = when {
        this.isUserOptedIn -> PCJPOptStatus.OptedIn
        else -> PCJPOptStatus.NotOptedIn
    }
    return JalvoLiaJackpot(
        id,
        title,
        details,
        isAutoOptIn,
        contributionValue,
        playerContributionPct,
        optStatus,
        jackpotFbPath,
        pots
    )
}

/**
 * Arguments are positional, so their order must match Pot's constructor. level, potFbPath and
 * mustDropBy are not carried over, and null limits stay null.
 */
fun JackpotPotDetails.toPot(): Pot =
    Pot(
        this.id,
        this.amount.toDouble(),
        this.name,
        this.mustHitByAmount?.toDouble(),
        this.mustHitByTime
    )
