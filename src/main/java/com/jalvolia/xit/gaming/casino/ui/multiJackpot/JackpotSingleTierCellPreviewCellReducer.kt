/*
 * Cell-state reducer whose output equals its input state, no matter which action arrives.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

private object JackpotSingleTierCellPreviewCellReducer : (JackpotCellState, Action) -> JackpotCellState by { state, _ ->
    state
}
