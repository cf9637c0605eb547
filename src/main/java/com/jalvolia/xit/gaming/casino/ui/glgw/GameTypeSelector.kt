/*
 * A selector that returns the game type held in a GameViewState, without computing or defaulting
 * anything.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.model.GameType
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object GameTypeSelector : (GameViewState) -> GameType {
    override fun invoke(state: GameViewState): GameType = state.gameType
}
