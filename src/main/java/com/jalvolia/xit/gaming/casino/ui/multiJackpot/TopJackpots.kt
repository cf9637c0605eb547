/*
 * Selector that returns the same topJackpots list reference held by MultiJackpotState, with no
 * filtering or sorting.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object TopJackpots : (MultiJackpotState) -> List<String> {

    override fun invoke(state: MultiJackpotState): List<String> =
        state.topJackpots
}
