/*
 * Selector that returns the state's showJackpotOptBanner flag unchanged, with no extra conditions
 * applied here.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShowJackpotOptBanner : (JackpotListViewState) -> Boolean {

    override fun invoke(jackpotListState: JackpotListViewState): Boolean =
        jackpotListState.showJackpotOptBanner
}
