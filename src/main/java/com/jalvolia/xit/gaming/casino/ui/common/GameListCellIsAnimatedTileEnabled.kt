package com.jalvolia.xit.gaming.casino.ui.common

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

/**
 * Singleton selector that maps a GameDataState to its isAnimatedTilesEnabled flag, usable wherever
 * a (GameDataState) -> Boolean is expected.
 */
private object GameListCellIsAnimatedTileEnabled : (GameDataState) -> Boolean
{
    override fun invoke(state: GameDataState): Boolean {
        return state.isAnimatedTilesEnabled
    }
}
