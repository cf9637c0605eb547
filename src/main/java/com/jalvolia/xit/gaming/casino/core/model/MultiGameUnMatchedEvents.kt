/*
 * Pairs a single jackpot id with one game GUID, unlike the list held by the matched events.
 */
package com.jalvolia.xit.gaming.casino.core.model

class MultiGameUnMatchedEvents(val jackpotId: String, val gameGuid: String) {

    override fun toString(): String {
        return "MultiGameMatchedEvents ${"jackpotId - $jackpotId, gameGuid - $gameGuid"}"
    }

}
