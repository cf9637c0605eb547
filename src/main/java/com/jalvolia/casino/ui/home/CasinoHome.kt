/*
 * Builds the casino home screen from two view models. The lobby store's state chooses between a
 * fallback view and the lobby. The home view model supplies the game data, multi-jackpot and
 * casino spins stores, which nested providers hand down to the lobby. When the home state sets its
 * lobby-reload flag, the lobby reloads and the flag is cleared.
 */
package com.jalvolia.casino.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.CasinoHomeViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.mobilebase.common.utils.TrackFrameRate
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.casino.ui.lobby.CasinoLobby
import com.jalvolia.xit.gaming.casino.ui.lobby.FallbackGameView
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch

@Composable
fun CasinoHome(viewModel: CasinoHomeViewModel = hiltViewModel(LocalContext.current.unwrap())) {
    // Activity-scoped so the lobby state survives navigation
    val lobbyViewModel: CasinoLobbyViewModel = hiltViewModel(LocalContext.current.unwrap())
    val state by lobbyViewModel.store.stateFlow.collectAsStateWithLifecycle()
    StoreProvider(LocalCasinoLobbyStore, lobbyViewModel.store) {
        val casinoLobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)
        // Keyed on Unit, so both dispatches run once when this enters composition, not on every
        // recomposition. The lobby dispatch resolves its store through the provider just above.
        LaunchedEffect(Unit) {
            viewModel.getStore().dispatch(CasinoHomeActions.CasinoHomeScreenDisplayed)
            casinoLobbyDispatch(CasinoLobbyActions.UpdateUserOnCasinoLobbyPage)
        }
    }

    StoreProvider(LocalGameDataStore, viewModel.getGameDataStore()) {
        // When the lobby state marks the content service as unavailable, the fallback view is
        // shown instead of the lobby and its nested store providers.
        if (state.isCMSUnavailable) {
            FallbackGameView()
        } else {
            TrackFrameRate(Constants.PAGE_NAME)
            // Pass down stores to use in CasinoLobby
            StoreProvider(LocalCasinoLobbyStore, lobbyViewModel.store) {
                StoreProvider(LocalMultiJackpotStore, viewModel.getMultiJackpotStore()) {
                    StoreProvider(LocalCasinoSpinsStore, viewModel.getCasinoSpinsStore()) {
                        CasinoLobby()
                    }
                }
            }
        }
    }

    val homeState by viewModel.getStore().stateFlow.collectAsStateWithLifecycle()
    if (homeState.isLobbyReload) {
        lobbyViewModel.reloadLobby()
        // Clearing the flag right after the reload keeps the next recomposition from dispatching
        // the reload again.
        viewModel.getStore().dispatch(CasinoHomeActions.UpdateLobbyReload(false))
    }
}

/**
 * Reloads the lobby, then sets the featured JP snackbar-shown state back to false.
 */
private fun CasinoLobbyViewModel.reloadLobby() {
    store.dispatch(CasinoLobbyActions.ReloadLobby)
    store.dispatch(CasinoLobbyActions.UpdateFeaturedJPSnackBarShown(false))
}
