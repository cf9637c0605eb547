/*
 * Returns the game view state it is given, unchanged, wherever a state-mapping function is needed.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

private object GameViewStateIdentity : (GameViewState) -> GameViewState {
    override fun invoke(it: GameViewState) = it
}
