/*
 * A selector that returns the non-null list view flag saying whether the max-limit-exceeded error
 * should show.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShouldShowMaxLimitExceededErrorSelector: (JackpotListViewState) -> Boolean {
    override fun invoke(it: JackpotListViewState) = it.shouldShowMaxLimitExceededError
}
