/*
 * Selector that reads the current game id out of a jackpot section state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

internal val JackpotSectionViewPreviewableGameId = {
        state: JackpotSectionState ->
    state.currentGameId
}
