/*
 * Reducer that returns the given MultiJackpotState for any action, so a store using it always
 * keeps the state it started with.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object MultiJackpotStoreReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(
        state: MultiJackpotState,
        action: Action
    ): MultiJackpotState =
        state
}
