/*
 * Cell-state reducer whose result is always its input state, whatever the action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

private object JackpotCellPreviewStoreCellReducer : (JackpotCellState, Action) -> JackpotCellState by { state, _ ->
    state
}
