/*
 * Builds a store over a default MultiJackpotState whose reducer never changes it, supplies it
 * under LocalMultiJackpotStore, and renders OptedInContent for the given GameViewState inside it.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.runtime.Composable

internal class OptedInPreviewContent(
    private val gameViewState: GameViewState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // createStore is called again on every recomposition, since nothing here remembers its
        // result.
        StoreProvider(
            LocalMultiJackpotStore,
            createStore(
                OptedInMultiJackpotReducer,
                MultiJackpotState()
            ),
            OptedInContent(gameViewState)
        )
    }
}
