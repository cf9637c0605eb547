/*
 * Acts as the multi-jackpot reducer for the header preview store; every action returns the
 * incoming state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object PreviewScaffoldMultiJackpotReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState = state
}
