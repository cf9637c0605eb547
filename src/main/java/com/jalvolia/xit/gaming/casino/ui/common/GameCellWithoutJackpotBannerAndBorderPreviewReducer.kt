/*
 * Preview reducer that ignores every action and returns the incoming GameDataState unchanged, so
 * preview state never moves.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal object GameCellWithoutJackpotBannerAndBorderPreviewReducer :
    Function2<GameDataState, Action, GameDataState> {
    override fun invoke(
        state: GameDataState,
        action: Action
    ): GameDataState {
        return state
    }
}
