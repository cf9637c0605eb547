/*
 * Draws JackpotBannerCardView in the in-game jackpot context inside a StoreProvider that binds
 * LocalMultiJackpotStore to a store built from multiJackpotState. The class is itself a composable
 * lambda, so it can be passed wherever `@Composable () -> Unit` content is expected.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider

private class JackpotListViewJackpotsUnavailablePreviewContent(
    private val multiJackpotState: MultiJackpotState,
    private val jackpotListViewStateStore: Store<JackpotListViewState>,
    private val multiJackpotStateStore: Store<MultiJackpotState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The reducer given to createStore returns its incoming state for every action, so the
        // provided store keeps multiJackpotState whatever is dispatched to it.
        StoreProvider(
            LocalMultiJackpotStore,
            createStore(
                { state: MultiJackpotState, _: Action -> state },
                multiJackpotState
            )
        ) {
            // The banner gets its two stores by parameter, apart from the store provided through
            // LocalMultiJackpotStore, and takes a fixed literal game id.
            JackpotBannerCardView(
                gameGuid = "gameGuid",
                jackpotContext = JackpotContext.InGame,
                jackpotListViewStateStore = jackpotListViewStateStore,
                multiJackpotStateStore = multiJackpotStateStore
            )
        }
    }

}
