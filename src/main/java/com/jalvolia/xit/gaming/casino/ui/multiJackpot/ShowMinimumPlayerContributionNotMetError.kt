/*
 * Selector that returns the state's showMinimumPlayerContributionNotMet flag unchanged; this
 * object adds no checks of its own.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShowMinimumPlayerContributionNotMetError :
    (JackpotListViewState) -> Boolean {

    override fun invoke(jackpotListState: JackpotListViewState): Boolean =
        jackpotListState.showMinimumPlayerContributionNotMet
}
