/*
 * Provides the view model's game view store, and inside it the multi-jackpot store, to the
 * composition. It then renders the game view content with one remembered bundle of callbacks and
 * the multi-jackpot flag. The callbacks are bound references to the view model, so launch, close,
 * lobby, deposit, web view and poker events raised in the content go back to it.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.material3.SnackbarHostState

/**
 * Wires Redux via Compose to [GameViewContent].
 */
internal class GameViewStoreContent(
    private val viewModel: GameViewModel,
    private val topSnackbarHostState: SnackbarHostState,
    private val bottomSnackbarHostState: SnackbarHostState,
    private val isMultiJackpotEnabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        StoreProvider(LocalGameViewStore, viewModel.store) {
            // Nested inside the game view provider, so the content below has access to both
            // stores.
            StoreProvider(LocalMultiJackpotStore, viewModel.multiJackpotStore) {
                // remember has no keys, so the holder is built on first composition and reused on
                // recompositions. Its callbacks and flag keep the values captured at that time.
                val gameViewLocalState = remember {
                    mutableStateOf(
                        GameViewLocalState(
                            onLaunched = viewModel::gameLaunched,
                            onCloseButtonClicked = viewModel::onGameViewCloseButtonClicked,
                            onReturnToLobby = viewModel::returnToLobbyClicked,
                            onInGameDepositButtonClicked = viewModel::onInGameDepositButtonClicked,
                            setWebView = viewModel::setWebView,
                            initiatePokerCorrectiveActions = viewModel::initiatePokerCorrectiveActions,
                            isMultiJackpotEnabled = isMultiJackpotEnabled,
                        )
                    )
                }
                // Both snackbar host states pass through unchanged, so the caller keeps control of
                // the snackbars at the top and bottom.
                GameViewContent(gameViewLocalState.value, topSnackbarHostState, bottomSnackbarHostState)
            }
        }
    }
}
