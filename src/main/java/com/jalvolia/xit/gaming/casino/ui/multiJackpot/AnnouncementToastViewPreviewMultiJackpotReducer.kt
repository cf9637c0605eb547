/*
 * Reducer for multi-jackpot state that returns its input for any action. Dispatches made through a
 * store using it leave that state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

private object AnnouncementToastViewPreviewMultiJackpotReducer :
    (MultiJackpotState, Action) -> MultiJackpotState {

    override fun invoke(
        state: MultiJackpotState,
        action: Action
    ): MultiJackpotState {
        return state
    }
}
