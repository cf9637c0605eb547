package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal class NonExpandedPcjpPreviewContent(private val gameViewState: GameViewState) {
    @Composable
    operator fun invoke() {
        // Provides this store through LocalMultiJackpotStore, so the toolbar reads a default
        // MultiJackpotState here rather than any store supplied further up.
        StoreProvider(
            key = LocalMultiJackpotStore,
            // Preview store that keeps its initial state
            store = createStore({ state, _ -> state }, MultiJackpotState())
        ) {
            Column {
                NonExpandedPCJPToolbar(
                    state = gameViewState,
                )
            }
        }
    }
}
