/*
 * Reducer for a jackpot cell's state that returns the state it is given, unchanged, for every
 * action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

private object CellStateReducer : (JackpotCellState, Action) -> JackpotCellState {
    override fun invoke(state: JackpotCellState, action: Action): JackpotCellState {
        return state
    }
}
