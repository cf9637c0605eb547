/*
 * Wraps shared content in a store provider for the jackpot list view store. The store's reducer
 * returns its input state for any action, so JackpotListViewState stays at its default values.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
@Suppress("SameParameterValue")
private fun ComposableSingletonsJackpotCell7() {
    // The content gets this store through the LocalJackpotListViewStore token, not through a
    // parameter.
    StoreProvider(
        storeToken = LocalJackpotListViewStore,
        store = createStore({ state: JackpotListViewState, _: Action -> state }, initialState = JackpotListViewState()),
        content = ComposableSingletonsJackpotCell.lambda_3,
    )
}
