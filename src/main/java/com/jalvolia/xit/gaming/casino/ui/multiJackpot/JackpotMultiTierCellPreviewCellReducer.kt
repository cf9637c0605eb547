/*
 * Section-state reducer that passes its input state straight through for every action received.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object JackpotMultiTierCellPreviewCellReducer : (JackpotSectionState, Action) -> JackpotSectionState by { state, _ ->
    state
}
