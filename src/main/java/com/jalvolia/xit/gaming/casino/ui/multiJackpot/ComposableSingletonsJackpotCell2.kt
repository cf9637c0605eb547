/*
 * Wraps shared content in a store provider for the jackpot cell store. The reducer ignores each
 * action and returns the state it got, so the content sees the default JackpotCellState.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
@Suppress("SameParameterValue")
private fun ComposableSingletonsJackpotCell2() {
    // The store lives only inside this call, and the content reads it through the
    // LocalJackpotCellStore token.
    StoreProvider(
        storeToken = LocalJackpotCellStore,
        store = createStore({ state: JackpotCellState, _: Action -> state }, initialState = JackpotCellState()),
        content = ComposableSingletonsJackpotCell.lambda_9,
    )
}
