package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

/**
 * Reducer for preview multi-jackpot stores that ignores every action and returns the state it was
 * given.
 */
internal object PreviewMultiJackpotStoreReducer : (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(state: MultiJackpotState, action: Action): MultiJackpotState {
        return state
    }
}
