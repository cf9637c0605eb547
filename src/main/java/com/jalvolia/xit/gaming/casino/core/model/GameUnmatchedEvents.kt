/*
 * Holds a jackpot id and game GUID pair as two read-only strings.
 */
package com.jalvolia.xit.gaming.casino.core.model

class GameUnmatchedEvents(
    val jackpotId: String,
    val gameGuid: String,
) {
    /**
     * There is no equals override, so two instances with the same ids still compare by identity.
     */
    override fun toString(): String {
        return "GameUnmatchedEvents jackpotId - $jackpotId, gameGuid - $gameGuid"
    }
}
