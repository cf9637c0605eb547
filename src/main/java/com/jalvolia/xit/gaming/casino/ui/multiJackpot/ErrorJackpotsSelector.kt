/*
 * A stateless selector that returns the errorJackpots String-to-String map held in a
 * MultiJackpotState, with no filtering or transformation.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal object ErrorJackpotsSelector: (MultiJackpotState) -> Map<String, String> {
    override fun invoke(state: MultiJackpotState) = state.errorJackpots
}
