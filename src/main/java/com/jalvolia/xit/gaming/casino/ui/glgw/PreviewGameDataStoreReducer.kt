/*
 * Reducer that returns the incoming game data state unchanged for every action, so preview stores
 * stay static.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal object PreviewGameDataStoreReducer : (GameDataState, Action) -> GameDataState {
    override fun invoke(state: GameDataState, action: Action): GameDataState {
        return state
    }
}
