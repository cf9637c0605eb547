/*
 * Reducer object that can be passed wherever a state-and-action function is expected. It returns
 * the given MultiJackpotState for each action.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

object MultiJackpotStateReducer: (MultiJackpotState, Action) -> MultiJackpotState {

    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState {
        return state
    }

}
