/*
 * A stateless selector that returns the rulesJackpotId of the list view state, which may be null.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState

internal object RulesJackpotIdSelector: (JackpotListViewState) -> String? {
    override fun invoke(it: JackpotListViewState) = it.rulesJackpotId
}
