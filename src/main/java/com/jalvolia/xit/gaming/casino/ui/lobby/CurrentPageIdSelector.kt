package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * A selector that extracts the [CasinoLobbyState.currentPageId] from the lobby state.
 *
 * @see CasinoLobbyState.currentPageId
 */

object CurrentPageIdSelector : Function1<CasinoLobbyState, Int?> {
    /**
     * Passes null through unchanged rather than falling back to a default page id.
     */
    override fun invoke(state: CasinoLobbyState): Int? {
        return state.currentPageId
    }
}
