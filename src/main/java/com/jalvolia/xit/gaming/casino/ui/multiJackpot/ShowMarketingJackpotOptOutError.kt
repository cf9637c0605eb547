/*
 * Selector that returns the state's showMarketingJackpotOptOutError flag unchanged; the flag's
 * value comes from whatever builds the state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object ShowMarketingJackpotOptOutError :
    (JackpotListViewState) -> Boolean {

    override fun invoke(jackpotListState: JackpotListViewState): Boolean =
        jackpotListState.showMarketingJackpotOptOutError
}
