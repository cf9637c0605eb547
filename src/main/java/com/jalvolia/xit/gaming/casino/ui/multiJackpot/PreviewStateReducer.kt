/*
 * Reducer for the jackpot section state in previews that returns the given state unchanged for
 * every action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object PreviewStateReducer : (JackpotSectionState, Action) -> JackpotSectionState {
    override fun invoke(
        jackpotSectionState: JackpotSectionState,
        action: Action
    ): JackpotSectionState {
        return jackpotSectionState
    }
}
