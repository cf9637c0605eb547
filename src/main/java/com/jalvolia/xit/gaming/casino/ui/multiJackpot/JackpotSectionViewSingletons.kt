/*
 * Holds composable lambdas that preview the jackpot section in the in-game context. The third
 * lambda wraps the second in a StoreProvider that supplies LocalJackpotCellStore with a store
 * seeded from a default JackpotCellState, so the wrapped content has a cell store to read.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

public object JackpotSectionViewSingletons {
    /**
     * Renders the previewable view with no store provided around it.
     */
    internal val lambda_1: @Composable () -> Unit = {
        JackpotSectionViewPreviewable(JackpotContext.InGame)
    }

    /**
     * Same content as lambda_1; lambda_3 passes this one as the provider's content.
     */
    internal val lambda_2: @Composable () -> Unit = {
        JackpotSectionViewPreviewable(JackpotContext.InGame)
    }

    internal val lambda_3: @Composable () -> Unit = {
        val localJackpotCellStore = LocalJackpotCellStore
        val initialState: JackpotCellState = JackpotCellState()
        StoreProvider(
            localJackpotCellStore,
            // The preview store ignores every action and keeps its state.
            createStore(
                { state: JackpotCellState, _: Action ->
                    state
                },
                initialState
            ),
            JackpotSectionViewSingletons.lambda_2
        )
    }
}
