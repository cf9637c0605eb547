/*
 * Selects whether animated tiles are enabled by reading that flag from a GameDataState.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

internal object GameInfoModalAnimatedTilesSelector : (GameDataState) -> Boolean {
    override fun invoke(gameDataState: GameDataState): Boolean {
        return gameDataState.isAnimatedTilesEnabled
    }
}
