/*
 * JackpotListViewState reducer that returns the state it receives unchanged for every action,
 * leaving a store built on it fixed.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

private object JackpotListViewPreviewReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(
        state: JackpotListViewState,
        action: Action,
    ): JackpotListViewState = state
}
