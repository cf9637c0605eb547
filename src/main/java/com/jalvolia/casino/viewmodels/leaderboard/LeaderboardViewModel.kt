/*
 * Builds a leaderboard store whose reducer sends each LeaderboardActions case to one private
 * helper that returns the next LeaderboardState. Any other action leaves the incoming state
 * unchanged. BackPressed acts only on the WebView held in state, so SetWebView or
 * UpdateBackNavigation must come first.
 */
package com.jalvolia.casino.viewmodels.leaderboard

import androidx.lifecycle.ViewModel

import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider

class LeaderboardViewModel(casinoDomainProvider: CasinoDomainProvider) : ViewModel() {
    val store = createStore<LeaderboardState>(
        reducer = { state, action ->
            var newState = state

            when (action) {
                is LeaderboardActions.BackPressed -> {
                    newState = onBackPressed(state)
                }
                is LeaderboardActions.UpdateBackNavigation -> {
                    newState = updateCanNavigateBack(state, action)
                }
                is LeaderboardActions.ShowOneDKHeader -> {
                    newState = showOneDKHeader(state)
                }
                is LeaderboardActions.SetWebView -> {
                    newState = setWebView(state, action)
                }
            }
            newState
        },
        initialState = LeaderboardState(
            url = ComposeStringUtils.concatStrings(casinoDomainProvider.baseUrl, "/leaderboards")
        )
    )

    /**
     * Calls goBack only when canGoBack is true and a WebView is stored, then returns the same
     * state object, so back presses change nothing in state.
     */
    private fun onBackPressed(state: LeaderboardState): LeaderboardState {
        if (state.canGoBack) {
            state.webView?.goBack()
        }
        return state
    }

    private fun setWebView(state: LeaderboardState, action: LeaderboardActions.SetWebView): LeaderboardState {
        return state.copy(webView = action.webView)
    }

    private fun showOneDKHeader(state: LeaderboardState): LeaderboardState {
        // Also clears canGoBack and the WebView, so a later BackPressed does nothing until
        // UpdateBackNavigation stores them again.
        return state.copy(showOneDKHeader = true, canGoBack = false, webView = null)
    }

    private fun updateCanNavigateBack(state: LeaderboardState, action: LeaderboardActions.UpdateBackNavigation): LeaderboardState {
        // Header visibility is the inverse of canGoBack: for example, canGoBack true gives
        // showOneDKHeader false.
        return state.copy(webView = action.webView, canGoBack = action.canGoBack, showOneDKHeader = !action.canGoBack)
    }
}
