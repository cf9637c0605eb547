/*
 * Event naming the jackpot and pot whose amount changed, with the new Float amount; it is not a
 * data class, so equality is by identity.
 */
package com.jalvolia.xit.gaming.casino.core.model

class PotAmountChangedEvents(
    val jackpotId: String,
    val potId: String,
    val amount: Float,
) {
    override fun toString(): String {
        return "PotAmountChangedEvents jackpotId - $jackpotId, potId - $potId, amount - $amount"
    }
}
