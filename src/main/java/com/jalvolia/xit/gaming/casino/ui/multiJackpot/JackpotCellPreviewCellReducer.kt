/*
 * Reducer that returns the given cell state unchanged, ignoring every action it receives.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

private object JackpotCellPreviewCellReducer : (JackpotCellState, Action) -> JackpotCellState by { state, _ ->
    state
}
