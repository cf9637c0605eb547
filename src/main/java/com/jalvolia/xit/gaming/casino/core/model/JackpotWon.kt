/*
 * Describes one jackpot win with its display details, and derives a size tier from the amount.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class JackpotWon(
    val jackpotId: String,
    val playerId: String,
    val amount: Double,
    val potId: String,
    val userName: String,
    val winId: String,
    val winTs: Double,
    val currentUserWin: Boolean,
    val linkedGameIds: Set<String>,
    val currencyFormat: String,
    val jurisdiction: String,
    val jurisdictionDisplayName: String = "",
) {
    enum class Size {
        SMALL,
        MEDIUM,
        LARGE,
    }

    /**
     * The size is computed on each read, so equals and hashCode ignore it; upper bounds are
     * exclusive (4999.99 is SMALL, 5000.0 MEDIUM, 100000.0 LARGE), and a NaN amount fails both
     * tests, giving LARGE.
     */
    val size: Size
        get() = when {
            amount < 5000.0 -> Size.SMALL
            amount < 100000.0 -> Size.MEDIUM
            else -> Size.LARGE
        }
}
