/*
 * Selector returning the state's jackpots as they are stored, with no sorting done here.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

internal val JackpotSectionViewPreviewableJackpots = {
        state: JackpotSectionState ->
    state.alreadySortedJackpots
}
