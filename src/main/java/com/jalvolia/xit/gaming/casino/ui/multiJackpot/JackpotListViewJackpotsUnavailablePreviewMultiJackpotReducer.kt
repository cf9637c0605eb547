/*
 * Reducer for MultiJackpotState that ignores every action and returns the same state, so a store
 * built on it never changes.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object JackpotListViewJackpotsUnavailablePreviewMultiJackpotReducer :
    (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState = state
}
