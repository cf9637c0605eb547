/*
 * Carries a jackpot's id with its new status as a raw string, printable through toString.
 */
package com.jalvolia.xit.gaming.casino.core.model

class MultiJackpotStatusChangedEvents(val jackpotId: String, val status: String) {
    override fun toString(): String {
        return "JackpotStatusChangedEvents jackpotId - $jackpotId, status - $status"
    }
}
