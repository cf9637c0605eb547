/*
 * Reducer-shaped function over MultiJackpotState that ignores every action and returns the same
 * state object it was given.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object ComposableSingletonsGameViewKt14_1 :
    (MultiJackpotState, Action) -> MultiJackpotState {
    override fun invoke(
        state: MultiJackpotState,
        action: Action
    ): MultiJackpotState {
        return state
    }
}
