/*
 * Reducer for game view state that ignores every action and returns the same state, so a store
 * built with it keeps its initial state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

private object AnnouncementToastViewPreviewGameReducer : (GameViewState, Action) -> GameViewState {

    override fun invoke(state: GameViewState, action: Action): GameViewState {
        return state
    }
}
