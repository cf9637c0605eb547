package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * Selects the current page path from the casino lobby state.
 *
 * @see CasinoLobbyState.currentPagePath
 */

object CurrentPagePathSelector : Function1<CasinoLobbyState, String?> {
    /**
     * Returns null when the state has no current page path; callers must handle that.
     */
    override fun invoke(state: CasinoLobbyState): String? {
        return state.currentPagePath
    }
}
