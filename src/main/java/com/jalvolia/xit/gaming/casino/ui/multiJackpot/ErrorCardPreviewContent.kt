/*
 * Composable content that draws a JackpotBannerCardView against a fixed multi-jackpot state. When
 * invoked, it builds a store from the constructor's MultiJackpotState and provides it through
 * LocalMultiJackpotStore. It then draws the card inside that provider, passing both injected
 * stores.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal class ErrorCardPreviewContent(
    private val multiJackpotState: MultiJackpotState,
    private val jackpotListViewStore: Store<JackpotListViewState>,
    private val multiJackpotStore: Store<MultiJackpotState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // createStore runs again on every invoke. MultiJackpotStoreReducer returns its input
        // unchanged, so dispatched actions leave this store at multiJackpotState.
        val mockMultiJackpotStore = createStore(MultiJackpotStoreReducer, multiJackpotState)
        StoreProvider(localMultiJackpotStore, mockMultiJackpotStore) {
            JackpotBannerCardView(
                gameGuid = "gameGuid",
                jackpotContext = JackpotContext.InGame,
                jackpotListViewStateStore = jackpotListViewStore,
                multiJackpotStateStore = multiJackpotStore
            )
        }
    }
}
