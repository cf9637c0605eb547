/*
 * Reducer that ignores every action and hands back the same section state it was given.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object JackpotCellPreviewSectionReducer : (JackpotSectionState, Action) -> JackpotSectionState by { state, _ ->
    state
}
