/*
 * Converts a parsed JackpotDetails into a JalvoLiaJackpot. JvmName fixes the Java-facing class
 * name.
 */
@file:JvmName("JackpotDetailsKt")

package com.jalvolia.xit.gaming.casino.core.model

/**
 * The opt flag becomes an opt status, and the pots become a fresh mutable list that does not share
 * changes with jackpotPotDetails.
 */
fun JackpotDetails.toJalvoLiaJackpot() = JalvoLiaJackpot(
    id = id,
    title = title,
    details = details,
    isAutoOptIn = isAutoOptIn,
    contributionValue = contributionValue,
    playerContributionPct = playerContributionPct,
    userOptStatus = if (isUserOptedIn) PCJPOptStatus.OptedIn else PCJPOptStatus.NotOptedIn,
    jackpotFbPath = jackpotFbPath,
    pots = jackpotPotDetails.map { it.toPot() }.toMutableList()
)
