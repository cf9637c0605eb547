/*
 * Reducer object with the (GameDataState, Action) -> GameDataState shape, so a store built on it
 * never moves past its initial state.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

// Preview reducer that leaves the state unchanged.
internal object PreviewScaffoldGameDataReducer : (GameDataState, Action) -> GameDataState {
    override fun invoke(state: GameDataState, action: Action): GameDataState = state
}
