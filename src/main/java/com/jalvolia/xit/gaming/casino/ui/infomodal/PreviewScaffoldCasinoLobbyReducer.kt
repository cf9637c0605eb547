/*
 * Reducer object with the (CasinoLobbyState, Action) -> CasinoLobbyState shape, so a store built
 * on it keeps its initial state whatever actions are dispatched.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

// Preview reducer that leaves the state unchanged.
internal object PreviewScaffoldCasinoLobbyReducer : (CasinoLobbyState, Action) -> CasinoLobbyState {
    override fun invoke(state: CasinoLobbyState, action: Action): CasinoLobbyState = state
}
