/*
 * List-view-state reducer that discards each action and returns the state it was passed.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

private object JackpotMultiTierCellPreviewListReducer : (JackpotListViewState, Action) -> JackpotListViewState by { state, _ ->
    state
}
