/*
 * Selector that returns the isFeatureEnabled flag of MultiJackpotState, as a plain Boolean.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object GameCellIsMultiJackpotEnabled : Function1<MultiJackpotState, Boolean> {
    override fun invoke(state: MultiJackpotState): Boolean = state.isFeatureEnabled
}
