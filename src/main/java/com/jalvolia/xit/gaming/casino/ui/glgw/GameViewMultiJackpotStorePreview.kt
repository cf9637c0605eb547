/*
 * Binds LocalMultiJackpotStore to a store built from GameViewMultiJackpotNoOpReducer and a default
 * MultiJackpotState.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
internal fun GameViewMultiJackpotStorePreview() {
    // Only GameViewContentPreview inside this block sees the store. Unlike
    // GameViewDataStorePreview, no game-data provider wraps it.
    StoreProvider(
        LocalMultiJackpotStore,
        createStore(
            GameViewMultiJackpotNoOpReducer,
            MultiJackpotState(),
        ),
    ) {
        GameViewContentPreview()
    }
}
