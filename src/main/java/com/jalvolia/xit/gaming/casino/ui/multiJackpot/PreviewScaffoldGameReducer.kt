/*
 * Supplies a game view state reducer that ignores every action and returns the state it receives.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object PreviewScaffoldGameReducer : (GameViewState, Action) -> GameViewState {
    override fun invoke(state: GameViewState, action: Action): GameViewState = state
}
