/*
 * Renders AnnouncementToastView for the given toast type and win inside two nested store
 * providers, so the view can read both stores. The multi-jackpot store is seeded from
 * getMultiJackpotPreviewState and the lobby store from a default CasinoLobbyState.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore as localCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.util.getMultiJackpotPreviewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
internal fun AnnouncementToastViewPreviewScaffoldContent(
    toastType: ToastType,
    jackpotWin: JackpotWon
) {
    val multiJackpotState = getMultiJackpotPreviewState()
    // The reducer ignores every action and returns the current state, so dispatches can never
    // change the preview data.
    val multiJackpotStore = createStore(
        { state, _ -> state },
        multiJackpotState
    )
    StoreProvider(localMultiJackpotStore, multiJackpotStore) {
        val casinoLobbyState = CasinoLobbyState()
        // Same no-op reducer, so the default lobby state stays fixed.
        val casinoLobbyStore = createStore(
            { state, _ -> state },
            casinoLobbyState
        )
        // This provider is nested inside the multi-jackpot one, so the toast below is composed
        // with both stores in scope.
        StoreProvider(localCasinoLobbyStore, casinoLobbyStore) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnnouncementToastView(
                    toastType = toastType,
                    jackpotWin = jackpotWin,
                )
            }
        }
    }
}
