/*
 * Copies the URL and web view flag from SetJackpotState into the state, and any other action
 * returns the state unchanged.
 */
package com.jalvolia.casino.redux.terms

import com.jalvolia.redux.Action

public val jackpotTermsReducer: (JackpotTermsState, Action) -> JackpotTermsState = { state, action ->
    when (action) {
        is JackpotTermsActions.SetJackpotState -> {
            state.copy(url = action.url, openInWebView = action.showInWebView)
        }
        else -> state
    }
}
