/*
 * Provides a game data store to shared content. Its reducer ignores each action and returns the
 * state it got, so GameDataState keeps the values set by its default constructor.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
@Suppress("SameParameterValue")
private fun ComposableSingletonsJackpotCell8() {
    // The content reads the store through LocalGameDataStore.
    StoreProvider(
        storeToken = LocalGameDataStore,
        store = createStore({ state: GameDataState, _: Action -> state }, initialState = GameDataState()),
        content = ComposableSingletonsJackpotCell.lambda_4,
    )
}
