/*
 * Returns the jackpot-won data from a GameViewState, or null when the state carries none, so
 * callers must handle the null case.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewJackpotWonData
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object JackpotWonDataSelector : (GameViewState) -> GameViewJackpotWonData? {
    override fun invoke(state: GameViewState): GameViewJackpotWonData? {
        return state.jackpotWonData
    }
}
