/*
 * A selector that returns the list view state's shouldShowOptInError flag, a non-null Boolean,
 * unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShouldShowOptInFailedErrorSelector: (JackpotListViewState) -> Boolean {
    override fun invoke(it: JackpotListViewState) = it.shouldShowOptInError
}
