/*
 * Selector that returns the state's shouldShowOptOutError flag unchanged; this object adds no
 * conditions of its own.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShouldShowOptOutFailedError : (JackpotListViewState) -> Boolean {

    override fun invoke(jackpotListState: JackpotListViewState): Boolean =
        jackpotListState.shouldShowOptOutError
}
