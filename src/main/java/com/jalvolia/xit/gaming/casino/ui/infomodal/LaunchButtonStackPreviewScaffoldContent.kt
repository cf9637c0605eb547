/*
 * Renders a preview in which a multi-jackpot content block sits inside two nested Redux store
 * providers. The outer provider holds a default lobby store and the inner one holds a modal store
 * built by getPreviewState from the operator type and loading flag. Both stores use identity
 * reducers, so the state each provider exposes stays fixed after creation.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

private class LaunchButtonStackPreviewScaffoldContent(
    private val operatorType: OperatorType,
    private val isOptOutButtonLoading: Boolean,
    private val multiJackpotOptStatus: JackpotV2OptStatus?,
    private val isMultiJackpotEnabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val lobbyState = CasinoLobbyState()
        // The reducer returns the incoming state and ignores the action, so any dispatch leaves
        // the default CasinoLobbyState unchanged.
        val lobbyStore = createStore(
            reducer = { state, _ -> state },
            initialState = lobbyState,
        )
        StoreProvider(
            key = LocalCasinoLobbyStore,
            store = lobbyStore,
        ) {
            // The modal store is built and provided inside the lobby provider's content, so the
            // jackpot content below can read both stores.
            val modalState: GameInfoModalState = getPreviewState(operatorType, isOptOutButtonLoading)
            val modalStore = createStore(
                reducer = { state, _ -> state },
                initialState = modalState,
            )

            StoreProvider(
                key = LocalGameInfoModalStore,
                store = modalStore,
            ) {
                PreviewScaffoldMultiJackpotContent(
                    multiJackpotOptStatus = multiJackpotOptStatus ?: JackpotV2OptStatus.OptedIn,
                    isMultiJackpotEnabled = isMultiJackpotEnabled,
                )()
            }
        }
    }
}
