/*
 * Returns true when the multi-jackpot state holds at least one jackpot win, and false when the
 * collection is empty.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object HasMultiJackpotWinsSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(state: MultiJackpotState): Boolean = state.jackpotWins.isNotEmpty()
}
