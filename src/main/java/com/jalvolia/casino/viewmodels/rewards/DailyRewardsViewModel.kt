/*
 * Builds the daily rewards store, whose reducer handles only WebView storage and the closed flag,
 * starting from a URL formed from the casino base URL. The middleware receives viewModelScope, so
 * coroutines it starts there are cancelled when this view model is cleared.
 */
package com.jalvolia.casino.viewmodels.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.casino.redux.ppw.createDailyRewardsMiddleware
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider

class DailyRewardsViewModel(
    casinoDomainProvider: CasinoDomainProvider,
    ppwRefreshEventProvider: PPWRefreshEventProvider
) : ViewModel() {

    /**
     * The path is appended as is, so a base URL ending in a slash yields a double slash.
     */
    private val initialState = DailyRewardsState(
        url = casinoDomainProvider.baseUrl + "/dailyrewards",
        isClosed = false,
        webView = null,
        backEnabled = false
    )

    val store: Store<DailyRewardsState> = createStore(
        { state, action ->
            when (action) {
                is DailyRewardsActions.WebViewClosed -> onWebViewClosed(state, action)
                is DailyRewardsActions.SetWebView -> onSetWebview(state, action)

                else -> state
            }
        },
        initialState,
        applyMiddleware(
            createDailyRewardsMiddleware(
                ppwRefreshEventProvider = ppwRefreshEventProvider,
                scope = viewModelScope
            )
        )
    )

    /**
     * A null WebView clears the stored reference.
     */
    private fun onSetWebview(
        state: DailyRewardsState,
        action: DailyRewardsActions.SetWebView
    ): DailyRewardsState = state.copy(
        webView = action.webView
    )

    /**
     * The flag follows the action, so WebViewClosed(false) can reset it.
     */
    private fun onWebViewClosed(
        state: DailyRewardsState,
        action:
        DailyRewardsActions.WebViewClosed
    ): DailyRewardsState = state.copy(
        isClosed = action.webViewIsClosed
    )
}
