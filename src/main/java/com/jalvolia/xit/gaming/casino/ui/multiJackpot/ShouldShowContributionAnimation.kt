/*
 * Decides whether to show the contribution animation by reading the game view state's
 * animateJackpotContribution flag.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object ShouldShowContributionAnimation : (GameViewState) -> Boolean {
    override fun invoke(it: GameViewState): Boolean {
        return it.animateJackpotContribution
    }
}
