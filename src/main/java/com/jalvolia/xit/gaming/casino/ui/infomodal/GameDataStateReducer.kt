/*
 * Game data reducer that returns the incoming state unchanged whatever action it receives, so
 * dispatches have no effect.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal object GameDataStateReducer: (GameDataState, Action) -> GameDataState {
    override fun invoke(state: GameDataState, action: Action): GameDataState {
        return state
    }
}
