package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

/**
 * Get map of jackpots.
 */
internal object JackpotMapSelector : (MultiJackpotState) -> Map<String, JackpotModelV2> {
    /**
     * Returns the state's map itself, neither filtered nor copied.
     */
    override fun invoke(it: MultiJackpotState) = it.jackpotMap
}
