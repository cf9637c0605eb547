/*
 * Reads the opt-banner opted-in flag from the list view state; the result is nullable and a null
 * passes through as is.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object JackpotOptBannerOptedInSelector: (JackpotListViewState) -> Boolean? {
    override fun invoke(it: JackpotListViewState) = it.jackpotOptBannerIsOptedIn
}
