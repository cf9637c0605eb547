package com.jalvolia.xit.gaming.casino.ui.common

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

/**
 * Singleton selector that maps a MultiJackpotState to its isFeatureEnabled flag, usable wherever a
 * (MultiJackpotState) -> Boolean is expected.
 */
private object GameListCellIsMultiJackpotEnabled : (MultiJackpotState) -> Boolean
{
    override fun invoke(state: MultiJackpotState): Boolean {
        return state.isFeatureEnabled
    }
}
