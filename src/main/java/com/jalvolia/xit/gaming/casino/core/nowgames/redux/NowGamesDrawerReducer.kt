/*
 * Pure reducer for the drawer store that returns a copied state for handled actions and the same
 * instance for all others. Side effects for these actions live in the middleware.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.redux.Action

val nowGamesDrawerReducer: (NowGamesDrawerState, Action) -> NowGamesDrawerState = { state, action ->
    when (action) {

        is NowGamesDrawerAction.StoreWebView -> {
            state.copy(webView = action.webView)
        }

        is NowGamesDrawerAction.SetWebViewURL -> {
            state.copy(url = action.url)
        }

        is NowGamesDrawerAction.LaunchGame -> {
            state.copy(
                lastPlayedGame = action.games.firstOrNull(),
                games = action.games,
            )
        }

        is NowGamesDrawerAction.ShowCarousel -> {
            state.copy(showCarousel = action.showCarousel)
        }

        is NowGamesDrawerAction.UserLogout -> {
            state.copy(
                lastPlayedGame = null,
                games = state.games.map { it.copy(isGameInProgress = false) }
            )
        }

        is NowGamesDrawerAction.LastPlayedGame -> {
            state.copy(
                lastPlayedGame = action.nowGamesModel
            )
        }

        else -> state

    }
}
