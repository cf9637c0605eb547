/*
 * Composable that provides a multi-jackpot store through StoreProvider under
 * LocalMultiJackpotStore, then renders lambda20 so that content can read it.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGameViewKt14 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            StoreProvider(
                LocalMultiJackpotStore,
                createStore(
                    ComposableSingletonsGameViewKt14_1,
                    MultiJackpotState()
                ),
                ComposableSingletonsGameViewKt.lambda20
            )
    }
}
