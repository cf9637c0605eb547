package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlin.jvm.functions.Function1

/**
 * Selects whether the games container in the casino lobby is in list mode.
 *
 * @see CasinoLobbyState.isGamesContainerList
 */
object GamesContainerIsListModeSelector : Function1<CasinoLobbyState, Boolean> {
    /**
     * Direct read of isGamesContainerList; as an object, every caller shares one selector
     * instance.
     */
    override fun invoke(state: CasinoLobbyState): Boolean {
        return state.isGamesContainerList
    }
}
