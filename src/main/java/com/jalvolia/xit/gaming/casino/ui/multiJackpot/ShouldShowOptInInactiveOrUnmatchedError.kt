/*
 * Selector that returns the state's shouldShowOptInInactiveOrUnmatchedError flag as is; whatever
 * builds the state decides the flag's value.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShouldShowOptInInactiveOrUnmatchedError :
    (JackpotListViewState) -> Boolean {

    override fun invoke(jackpotListState: JackpotListViewState): Boolean =
        jackpotListState.shouldShowOptInInactiveOrUnmatchedError
}
