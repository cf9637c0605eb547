/*
 * Reducer that returns the given JackpotListViewState for any action, so a store using it never
 * changes from its initial state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object JackpotListViewStoreReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(
        state: JackpotListViewState,
        action: Action
    ): JackpotListViewState =
        state
}
