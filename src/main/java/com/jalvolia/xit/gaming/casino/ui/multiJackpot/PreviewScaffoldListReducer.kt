/*
 * Acts as a jackpot list reducer that ignores each action and hands back the same state it was
 * given.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object PreviewScaffoldListReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState = state
}
