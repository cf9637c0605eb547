/*
 * List-view reducer that ignores every action and returns the incoming state unchanged, so
 * list-view state stays exactly as initialised.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

object JackpotsUnavailablePreviewReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override operator fun invoke(
        state: JackpotListViewState,
        action: Action,
    ): JackpotListViewState {
        return state
    }
}
