/*
 * A reducer that ignores every action and returns the incoming JackpotListViewState unchanged, so
 * that state never moves.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object GameViewPreviewReducer : (JackpotListViewState, Action) -> JackpotListViewState {
    override fun invoke(state: JackpotListViewState, action: Action): JackpotListViewState = state
}
