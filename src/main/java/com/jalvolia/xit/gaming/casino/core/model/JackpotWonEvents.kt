/*
 * Holds one jackpot win's identifiers and Float amount; toString renders all four fields on one
 * labeled line.
 */
package com.jalvolia.xit.gaming.casino.core.model

class JackpotWonEvents(val jackpotId: String,val playerId: String, val potId:String, val amount: Float) {

    override fun toString(): String {
        return "JackpotWonEvents jackpotId - $jackpotId, playerId - $playerId, potId - $potId, amount - $amount"
    }

}
