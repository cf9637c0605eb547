/*
 * Describes one jackpot win: the jackpot and pot, the amount, the winning player with user name
 * and jurisdiction, and the win's id and timestamp. toString prints every field.
 */
package com.jalvolia.xit.gaming.casino.core.model

class MultiJackpotWonEvents(
    val jackpotId: String,
    val playerId: String,
    val potId: String,
    val amount: Float,
    val userName: String,
    val jurisdictionCode: String,
    val winId: String,
    val winTs: Double
) {

    override fun toString(): String {
        return "JackpotWonEvents jackpotId - $jackpotId, playerId - $playerId, potId - $potId, amount - $amount, userName - $userName, winId - $winId, winTs - $winTs, jurisdiction - $jurisdictionCode"
    }

}
