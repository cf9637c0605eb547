/*
 * Reducer for casino lobby state that ignores the action and hands back the same state. A store
 * built on it stays at its initial lobby state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

private object AnnouncementToastViewPreviewLobbyReducer : (CasinoLobbyState, Action) -> CasinoLobbyState {

    override fun invoke(
        state: CasinoLobbyState,
        action: Action
    ): CasinoLobbyState {
        return state
    }
}
