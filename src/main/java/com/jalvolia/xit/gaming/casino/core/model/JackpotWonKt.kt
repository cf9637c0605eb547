/*
 * Sets the JVM class name JackpotWonKt for Java callers and supplies a test factory for
 * JackpotWon.
 */
@file:JvmName("JackpotWonKt")

package com.jalvolia.xit.gaming.casino.core.model

/**
 * Every argument has a default, so tests name only what matters; values pass positionally, so this
 * order must match JackpotWon's parameters.
 */
fun createJackpotWonTestObj(
    jackpotId: String = "",
    playerId: String = "",
    amount: Double = 0.0,
    potId: String= "",
    userName: String = "Bilbo Baggins",
    winId: String= "",
    winTs: Double = 0.0,
    currentUserWin: Boolean = false,
    linkedGameIds: Set<String> = setOf(),
    currencyFormat: String = "\$%s",
    jurisdiction: String = "US-NJ",
    jurisdictionDisplayName: String = "New Jersey",
): JackpotWon = JackpotWon(
    jackpotId,
    playerId,
    amount,
    potId,
    userName,
    winId,
    winTs,
    currentUserWin,
    linkedGameIds,
    currencyFormat,
    jurisdiction,
    jurisdictionDisplayName
)
