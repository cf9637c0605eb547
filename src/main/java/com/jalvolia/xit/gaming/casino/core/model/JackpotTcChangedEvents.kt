/*
 * Pairs a jackpot id with its terms-and-conditions text.
 */
package com.jalvolia.xit.gaming.casino.core.model

class JackpotTcChangedEvents(
    val jackpotId: String,
    val tc: String,
) {
    /**
     * This is not a data class, so equality stays identity-based.
     */
    override fun toString(): String {
        return "JackpotTcChangedEvents jackpotId - $jackpotId, terms and conditions - $tc"
    }
}
