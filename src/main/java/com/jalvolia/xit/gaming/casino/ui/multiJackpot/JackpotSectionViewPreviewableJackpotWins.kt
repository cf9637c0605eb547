/*
 * Selector that reads the list of jackpot wins from a jackpot section state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

internal val JackpotSectionViewPreviewableJackpotWins = {
        state: JackpotSectionState ->
    state.jackpotWins
}
