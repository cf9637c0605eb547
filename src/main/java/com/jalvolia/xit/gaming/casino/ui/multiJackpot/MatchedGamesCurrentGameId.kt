/*
 * Selector that reads the possibly null current game id from a jackpot cell state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState

internal object MatchedGamesCurrentGameId : (JackpotCellState) -> String? {
    override fun invoke(jackpotCellState: JackpotCellState): String? {
        return jackpotCellState.currentGameId
    }
}
