/*
 * Carries a new amount for one pot of one jackpot and prints all three values in toString.
 */
package com.jalvolia.xit.gaming.casino.core.model

class MultiJackpotPotAmountChangedEvents(val jackpotId: String, val potId: String, val amount: Float) {
    override fun toString(): String {
        return "PotAmountChangedEvents jackpotId - $jackpotId, potId - $potId, amount - $amount"
    }
}
