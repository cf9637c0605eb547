/*
 * A selector that hands back the state's topJackpots list as it is.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object TopJackpotsSelector : (MultiJackpotState) -> List<String> {
    override fun invoke(it: MultiJackpotState) = it.topJackpots
}
