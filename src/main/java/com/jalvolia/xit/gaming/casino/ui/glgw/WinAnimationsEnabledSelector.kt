/*
 * Returns the winAnimationsEnabled flag from MultiJackpotState as stored, with no feature-enabled
 * check applied.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object WinAnimationsEnabledSelector : (MultiJackpotState) -> Boolean {
    override fun invoke(state: MultiJackpotState): Boolean = state.winAnimationsEnabled
}
