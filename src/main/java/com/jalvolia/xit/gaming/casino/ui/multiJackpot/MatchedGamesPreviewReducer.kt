/*
 * Preview reducer that ignores every action and returns the given state unchanged, so dispatches
 * never alter the cell.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

internal object MatchedGamesPreviewReducer : (JackpotCellState, Action) -> JackpotCellState {
    override fun invoke(state: JackpotCellState, action: Action): JackpotCellState {
        return state
    }
}
