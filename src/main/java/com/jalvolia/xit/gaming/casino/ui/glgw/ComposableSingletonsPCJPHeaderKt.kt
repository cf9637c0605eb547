/*
 * Holds two fixed composables: lambda1 draws PCJPHeader with a fixed argument, and lambda2 runs
 * lambda1 inside a StoreProvider keyed by LocalGameViewStore, whose store starts from a default
 * GameViewState.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal object ComposableSingletonsPCJPHeaderKt {
    @JvmField
    internal val lambda1: @Composable (() -> Unit) = @Composable { PCJPHeader("000") }

    @JvmField
    internal val lambda2: @Composable (() -> Unit) = @Composable {
        StoreProvider(
            store = createStore(
                reducer = { state: GameViewState, _: Action -> state },
                initialState = GameViewState(),
            ),
            key = LocalGameViewStore,
            content = lambda1,
        )
    }
}
