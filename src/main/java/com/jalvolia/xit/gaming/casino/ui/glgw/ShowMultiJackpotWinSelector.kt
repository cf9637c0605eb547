/*
 * Returns the multi-jackpot state's showMultiJackpotWinBanner flag directly, without checking
 * whether any wins exist.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object ShowMultiJackpotWinSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(state: MultiJackpotState): Boolean = state.showMultiJackpotWinBanner
}
