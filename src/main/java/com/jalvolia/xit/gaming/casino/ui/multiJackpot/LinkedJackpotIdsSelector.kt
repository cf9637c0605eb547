package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext

/**
 * Get Jackpot IDs linked to the current game, or to every game in the jackpot hub.
 */
internal class LinkedJackpotIdsSelector(
    private val jackpotContext: JackpotContext,
    private val gameGuid: String,
) : (MultiJackpotState) -> HashSet<String> {

    override fun invoke(it: MultiJackpotState): HashSet<String> {
        return if (jackpotContext == JackpotContext.JackpotHub) {
            // In the hub, ids from every game are merged, and an id shared by several games
            // appears once.
            it.gameIdToJackpotIdMap.values.flatten().toHashSet()
        } else {
            // An unknown gameGuid yields an empty set, never null.
            it.gameIdToJackpotIdMap[gameGuid]?.toHashSet() ?: hashSetOf()
        }
    }
}
