/*
 * Computes a new casino home state per action: matching actions return a modified copy, and any
 * other action returns the same state unchanged.
 */
package com.jalvolia.xit.gaming.casino.redux.home.reducers

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.casino.redux.home.state.CasinoHomeState

/**
 * A simple reducer which handles the [CasinoHomeActions] and updates [CasinoHomeState].
 */
val casinoHomeReducer: (state: CasinoHomeState, action: Action) -> CasinoHomeState = { state, action ->
    when (action) {
        is CasinoHomeActions.UpdateLobbyReload -> {
            state.copy(isLobbyReload = action.isLobbyReload)
        }
        is CasinoHomeActions.CasinoHomeScreenDisplayed -> {
            // This action only clears the logging flag; isLobbyReload carries over from the
            // previous state.
            state.copy(shouldLogHomePageShown = false)
        }
        else -> {
            state
        }
    }
}
