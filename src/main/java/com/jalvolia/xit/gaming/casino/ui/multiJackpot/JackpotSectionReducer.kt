/*
 * JackpotSectionState reducer that ignores the action and returns the given state, so that state
 * never changes.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object JackpotSectionReducer : (JackpotSectionState, Action) -> JackpotSectionState {
    override fun invoke(state: JackpotSectionState, action: Action): JackpotSectionState = state
}
