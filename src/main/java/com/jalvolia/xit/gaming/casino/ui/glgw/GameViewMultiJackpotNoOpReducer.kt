/*
 * Reducer for MultiJackpotState that ignores every action and returns the state it was given.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object GameViewMultiJackpotNoOpReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(multiJackpotState: MultiJackpotState, action: Action) = multiJackpotState
}
