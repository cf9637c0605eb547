/*
 * Reducer for the casino lobby state that ignores every action and returns the state it was given.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

internal object CasinoLobbyStateReducer: (CasinoLobbyState, Action) -> CasinoLobbyState {
    override fun invoke(state: CasinoLobbyState, action: Action): CasinoLobbyState {
        return state
    }
}
