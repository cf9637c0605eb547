/*
 * Selector that reads from the game view state whether the multi-jackpot list view is expanded.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

private object JackpotHeaderViewIsExpanded : (GameViewState) -> Boolean {
    override fun invoke(it: GameViewState): Boolean {
        return it.isMultiJackpotListViewExpanded
    }
}
