/*
 * Returns the public client session id from GameViewState; its type is non-null, so callers need
 * no null check.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object PublicClientSessionIdSelector : (GameViewState) -> String {
    override fun invoke(state: GameViewState): String {
        return state.publicClientSessionId
    }
}
