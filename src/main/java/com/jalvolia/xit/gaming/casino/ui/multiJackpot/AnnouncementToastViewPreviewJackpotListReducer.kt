/*
 * Reducer for jackpot list view state that returns the incoming state for every action. Any store
 * using it therefore never changes from the state it started with.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

private object AnnouncementToastViewPreviewJackpotListReducer :
    (JackpotListViewState, Action) -> JackpotListViewState {

    override fun invoke(
        state: JackpotListViewState,
        action: Action
    ): JackpotListViewState {
        return state
    }
}
