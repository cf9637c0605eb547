package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

/**
 * Selects the public client session id from the [GameViewState].
 *
 * @param state - Current game view state
 */
internal object CasinoHubSessionIdSelector : (GameViewState) -> String? {
    /**
     * Returns null unchanged when the state has no public client session id.
     */
    override fun invoke(state: GameViewState): String? {
        return state.publicClientSessionId
    }
}
