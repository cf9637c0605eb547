/*
 * Assembles two composable trees for the PCJP toolbar, each nesting stores by passing the next
 * lambda as content. lambda_3 provides a game data store around lambda2, which adds a
 * multi-jackpot store around the non-expanded toolbar in lambda1; lambda_6 builds the same chain
 * through lambda_5 for the expanded toolbar in lambda_4. Every store starts from default state and
 * its reducer returns the state unchanged, so dispatched actions never alter what the toolbars
 * read from these stores.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore

internal object ComposableSingletonsPCJPToolbarKt {
    @JvmField
    internal val lambda1: @Composable (() -> Unit) = @Composable {
        Column(modifier = Modifier) {
            NonExpandedPCJPToolbar(state = GameViewState())
        }
    }

    @JvmField
    internal val lambda2: @Composable (() -> Unit) = @Composable {
        // This reducer ignores every action, so MultiJackpotState keeps its defaults. The store is
        // supplied through LocalMultiJackpotStore around lambda1.
        StoreProvider(
            store = createStore(
                reducer = { state: MultiJackpotState, _: Action -> state },
                initialState = MultiJackpotState(),
            ),
            key = LocalMultiJackpotStore,
            content = lambda1,
        )
    }

    /**
     * Outermost layer of the non-expanded tree: it supplies a default GameDataState store, inside
     * which lambda2 adds the multi-jackpot store.
     */
    internal val lambda_3: @Composable () -> Unit = {
        StoreProvider(
            LocalGameDataStore,
            createStore({ state: GameDataState, _: Action -> state }, GameDataState()),
            lambda2
        )
    }

    /**
     * Renders the expanded toolbar from a default GameViewState inside two nested Columns; the
     * stores around it come from lambda_5 and lambda_6.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Column {
            Column {
                ExpandedPCJPToolbar(GameViewState())
            }
        }
    }

    internal val lambda_5: @Composable () -> Unit = {
        StoreProvider(
            LocalMultiJackpotStore,
            createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState()),
            lambda_4
        )
    }

    /**
     * Outermost layer of the expanded tree, mirroring lambda_3 with the game data store outside
     * and lambda_5's multi-jackpot store inside.
     */
    internal val lambda_6: @Composable () -> Unit = {
        StoreProvider(
            LocalGameDataStore,
            createStore({ state: GameDataState, _: Action -> state }, GameDataState()),
            lambda_5
        )
    }
}
