/*
 * Section-state reducer that ignores the action argument and returns the received state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object JackpotSingleTierCellPreviewSectionReducer : (JackpotSectionState, Action) -> JackpotSectionState by { state, _ ->
    state
}
