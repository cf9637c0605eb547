/*
 * Multi-jackpot reducer that ignores every action and returns the incoming state unchanged, so the
 * store's contents never change through it.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

object JackpotsUnavailableMultiJackpotReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override operator fun invoke(
        state: MultiJackpotState,
        action: Action,
    ): MultiJackpotState {
        return state
    }
}
