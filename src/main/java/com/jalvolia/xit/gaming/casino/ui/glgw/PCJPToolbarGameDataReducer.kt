package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

/**
 * Reducer that leaves the game data state unchanged.
 */
internal object PCJPToolbarGameDataReducer : (GameDataState, Action) -> GameDataState {
    /**
     * Returns the same instance for every action, so identity checks after dispatch see no change.
     */
    override fun invoke(state: GameDataState, action: Action): GameDataState {
        return state
    }
}
