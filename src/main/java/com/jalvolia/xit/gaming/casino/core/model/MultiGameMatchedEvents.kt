/*
 * Pairs one game GUID with the jackpot ids matched to it, readable as text.
 */
package com.jalvolia.xit.gaming.casino.core.model

class MultiGameMatchedEvents(val gameGuid: String, val jackpotIds: List<String>) {
    override fun toString(): String {
        // The list prints in its standard form, e.g. [a, b].
        return "MultiGameMatchedEvents gameGuid - $gameGuid, jackpotIds - $jackpotIds"
    }
}
