/*
 * Carries one jackpot's id, status and inactive reason, all as plain strings.
 */
package com.jalvolia.xit.gaming.casino.core.model

class JackpotStatusChangedEvents(
    val jackpotId: String,
    val status: String,
    val inactiveReason: String
) {
    /**
     * This is not a data class, so equality stays identity-based and only this text form is
     * overridden.
     */
    override fun toString(): String {
         return "JackpotStatusChangedEvents jackpotId - $jackpotId," +
             " status - $status, inactiveReason - $inactiveReason"
    }
}
