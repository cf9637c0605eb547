/*
 * A stateless selector that returns the String-keyed jackpotMap of a MultiJackpotState as it
 * stands, with no filtering.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object JackpotMapSelector: (MultiJackpotState) -> Map<String, JackpotModelV2> {
    override fun invoke(it: MultiJackpotState) = it.jackpotMap
}
