/*
 * Reducer object with the (MultiJackpotState, Action) -> MultiJackpotState shape, so the preview
 * store built on it keeps its seeded opt status unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

// Preview reducer that leaves the state unchanged.
internal object PreviewScaffoldMultiJackpotReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState = state
}
