package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal object `ComposableSingletons$PCJPToolbarKt` {
    /**
     * Both toolbars receive a default GameViewState.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column {
            Column {
                PCJPToolbar(GameViewState())
            }
        }
    }

    /**
     * Middle layer: the store starts at the default MultiJackpotState and stays there, since no
     * action changes it.
     */
    internal val lambda_2: @Composable () -> Unit = {
        // The reducer keeps the state unchanged.
        StoreProvider(
            localMultiJackpotStore,
            createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState()),
            lambda_1
        )
    }

    /**
     * Outermost layer: provides a GameDataState store, then lambda_2 adds the MultiJackpotState
     * store inside it, so lambda_1 renders under both. Rendering lambda_1 directly skips these
     * providers.
     */
    internal val lambda_3: @Composable () -> Unit = {
        StoreProvider(
            localGameDataStore,
            createStore({ state: GameDataState, _: Action -> state }, GameDataState()),
            lambda_2
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        Column {
            Column {
                ExpandedPCJPToolbar(GameViewState())
            }
        }
    }

    internal val lambda_5: @Composable () -> Unit = {
        StoreProvider(
            localMultiJackpotStore,
            createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState()),
            lambda_4
        )
    }

    /**
     * Same nesting as lambda_3, but it wraps the expanded toolbar through lambda_5 and lambda_4.
     */
    internal val lambda_6: @Composable () -> Unit = {
        StoreProvider(
            localGameDataStore,
            createStore({ state: GameDataState, _: Action -> state }, GameDataState()),
            lambda_5
        )
    }
}
