/*
 * Reducer that returns the incoming MultiJackpotState for any action. The store in
 * GameViewDataStorePreview therefore keeps its initial state.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object MultiJackpotNoOpReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(multiJackpotState: MultiJackpotState, action: Action) = multiJackpotState
}
