/*
 * Selector that returns the isLiveDealerGameTitleEnabled flag held in GameDataState, with no other
 * logic.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal object GameCellIsLiveDealerGameTitleEnabled : Function1<GameDataState, Boolean> {
    override fun invoke(state: GameDataState): Boolean = state.isLiveDealerGameTitleEnabled
}
