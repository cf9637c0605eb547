/*
 * Forwards lobby scroll positions from the Redux action stream to the lobby provider. The
 * middleware checks each action, and for a LobbyScroll it passes that action's offset to the
 * provider; it does nothing with any other action type.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

/**
 * Middleware that forwards lobby scroll offsets to the lobby provider.
 */
fun createCasinoLobbyScrollMiddleware(
    lobbyProvider: CasinoLobbyProvider
): (Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit {
    return createMiddleware { store, next, action ->
        when (action) {
            is CasinoLobbyActions.LobbyScroll -> {
                lobbyProvider.onLobbyScroll(action.offset)
            }
            else -> {}
        }
    }
}
