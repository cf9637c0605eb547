/*
 * Function object that reads nextThreshold from the state, giving null when none is set.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object MultiJackpotToastViewJackpotAmountThreshold : (MultiJackpotState) -> Double? {
    override fun invoke(state: MultiJackpotState): Double? = state.nextThreshold
}
