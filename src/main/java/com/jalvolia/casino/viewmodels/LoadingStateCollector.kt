/*
 * Translates each launch state into a show or hide dispatch on the given view model's
 * loading-screen store.
 */
package com.jalvolia.casino.viewmodels

import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val viewModel: CasinoGameViewLoadingScreenViewModel) : FlowCollector<GameLaunchState> {
    override suspend fun emit(value: GameLaunchState) {
        // Example: a status that cannot launch yet, in any mode except SLIDER or NOW_GAMES, shows
        // the loading screen. Otherwise it hides it.
        val show = !value.status.canLaunchGame() &&
            value.gameLaunchMode !in listOf(GameLaunchMode.SLIDER, GameLaunchMode.NOW_GAMES)
        viewModel.store.dispatch(CasinoGameViewLoadingActions.ShowLoadingCasino(show))
    }
}
