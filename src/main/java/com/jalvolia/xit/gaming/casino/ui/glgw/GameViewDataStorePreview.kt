/*
 * Nests the no-op content preview inside PreviewGameDataStoreProvider and a multi-jackpot store.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
internal fun GameViewDataStorePreview() {
    PreviewGameDataStoreProvider {
        // The store pairs MultiJackpotNoOpReducer with a default MultiJackpotState. Any dispatched
        // action therefore leaves the jackpot state at its defaults.
        StoreProvider(
            LocalMultiJackpotStore,
            createStore(
                MultiJackpotNoOpReducer,
                MultiJackpotState(),
            ),
        ) {
            GameViewContentPreview()
        }
    }
}
