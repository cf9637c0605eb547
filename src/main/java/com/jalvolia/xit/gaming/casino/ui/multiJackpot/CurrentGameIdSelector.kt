/*
 * Selector that reads the current game id out of a jackpot section state and returns it unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

private object CurrentGameIdSelector : (JackpotSectionState) -> String {
    override fun invoke(jackpotSectionState: JackpotSectionState): String {
        return jackpotSectionState.currentGameId
    }
}
