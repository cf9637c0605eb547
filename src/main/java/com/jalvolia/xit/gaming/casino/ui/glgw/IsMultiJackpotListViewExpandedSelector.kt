/*
 * Returns GameViewState's isMultiJackpotListViewExpanded flag directly, reading from game-view
 * state rather than multi-jackpot state.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object IsMultiJackpotListViewExpandedSelector : (GameViewState) -> Boolean {
    override fun invoke(state: GameViewState): Boolean = state.isMultiJackpotListViewExpanded
}
