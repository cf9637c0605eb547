/*
 * Holds one rollover bonus's progress and derives how much of the required play-through is done.
 */
package com.jalvolia.xit.gaming.casino.repository.rolloverbonus

import com.jalvolia.xit.gaming.casino.networking.api.contracts.rolloverbonus.LockedFundsUserToken
import java.util.Date

data class RolloverBonus(
    val amountEarned: Double,
    val amountNeeded: Double,
    val currency: String,
    val description: String,
    val expirationDate: Date?,
    val lockFundsUserTokens: LockedFundsUserToken? = null,
) {
    /**
     * This is a fraction, not a percent: 25.0 earned of 100.0 needed gives 0.25. Zero needed
     * yields 0.0 instead of dividing by zero.
     */
    val percentPlayThrough: Double =
        if (amountNeeded == 0.0) 0.0 else amountEarned / amountNeeded
}
