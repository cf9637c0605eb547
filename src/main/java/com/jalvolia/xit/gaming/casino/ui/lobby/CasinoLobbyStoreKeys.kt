package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoGameSearchState
import com.jalvolia.xit.gaming.core.redux.createStoreKey

/**
 * Key for reaching the casino lobby store; CasinoHome provides it around CasinoLobby.
 */
val LocalCasinoLobbyStore = createStoreKey<CasinoLobbyState>()

/**
 * Key for reaching the game search store; the lobby sticky header provides it.
 */
val LocalSearchStore = createStoreKey<CasinoGameSearchState>()
