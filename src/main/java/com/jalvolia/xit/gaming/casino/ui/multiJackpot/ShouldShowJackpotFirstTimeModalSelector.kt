/*
 * Selector that returns the list-view state's first-time modal flag as it is, with no default or
 * derivation.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

object ShouldShowJackpotFirstTimeModalSelector : (JackpotListViewState) -> Boolean {
    override operator fun invoke(state: JackpotListViewState): Boolean {
        return state.shouldShowJackpotFirstTimeModal
    }
}
