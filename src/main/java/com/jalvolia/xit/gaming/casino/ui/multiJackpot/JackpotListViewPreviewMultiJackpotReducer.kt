/*
 * MultiJackpotState reducer that returns its input state for any action, so dispatching never
 * alters a store using it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object JackpotListViewPreviewMultiJackpotReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState = state
}
