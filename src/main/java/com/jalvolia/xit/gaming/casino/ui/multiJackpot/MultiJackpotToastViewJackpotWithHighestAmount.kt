/*
 * Function object that delegates to getJackpotHighestAmount, which decides which jackpot is chosen
 * and when null is returned; this object adds no logic of its own.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getJackpotHighestAmount
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object MultiJackpotToastViewJackpotWithHighestAmount : (MultiJackpotState) -> JackpotModelV2? {
    override fun invoke(state: MultiJackpotState): JackpotModelV2? = state.getJackpotHighestAmount()
}
