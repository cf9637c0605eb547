package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.localMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal object ComposableSingletonsPCJPToolbarKt {
    @JvmField
    internal val lambda1: @Composable (() -> Unit) = @Composable {
        Column(modifier = Modifier) {
            // GameViewState is passed in directly here. Only MultiJackpotState comes from the
            // provider in lambda2.
            NonExpandedPCJPToolbar(state = GameViewState())
        }
    }

    @JvmField
    internal val lambda2: @Composable (() -> Unit) = @Composable {
        // This reducer ignores every action, so MultiJackpotState keeps its defaults. The store is
        // supplied through localMultiJackpotStore around lambda1.
        StoreProvider(
            store = createStore(
                reducer = { state: MultiJackpotState, _: Action -> state },
                initialState = MultiJackpotState(),
            ),
            localStore = localMultiJackpotStore,
            content = lambda1,
        )
    }
}
