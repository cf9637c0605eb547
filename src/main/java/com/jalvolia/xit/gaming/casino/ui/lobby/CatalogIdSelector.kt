package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * Selects the catalog identifier from the casino lobby state.
 *
 * @see CasinoLobbyState.catalogId
 */
object CatalogIdSelector : Function1<CasinoLobbyState, Int?> {
    /**
     * Null means the state holds no catalog identifier; no default is substituted.
     */
    override fun invoke(state: CasinoLobbyState): Int? {
        return state.catalogId
    }
}
