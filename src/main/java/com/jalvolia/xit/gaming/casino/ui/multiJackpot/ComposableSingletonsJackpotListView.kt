/*
 * Stores four composable lambdas: two show JackpotListViewErrorMessage and JackpotUpdateBar on
 * their own, and two wrap those same views in a StoreProvider that supplies
 * LocalJackpotListViewStore with a newly created store.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

object `ComposableSingletons$JackpotListViewKt` {
    internal val lambda_1: @Composable () -> Unit = {
        JackpotListViewErrorMessage()
    }

    internal val lambda_2: @Composable () -> Unit = {
        StoreProvider(
            LocalJackpotListViewStore,
            createStore(
                reducer = { state: JackpotListViewState, _: Action -> state },
                initialState = JackpotListViewState()
            ),
        ) {
            JackpotListViewErrorMessage()
        }
    }

    internal val lambda_3: @Composable () -> Unit = {
        JackpotUpdateBar()
    }

    /**
     * Same fixed-state store setup as lambda_2, here around JackpotUpdateBar.
     */
    internal val lambda_4: @Composable () -> Unit = {
        StoreProvider(
            LocalJackpotListViewStore,
            createStore(
                reducer = { state: JackpotListViewState, _: Action -> state },
                initialState = JackpotListViewState()
            ),
        ) {
            JackpotUpdateBar()
        }
    }
}
