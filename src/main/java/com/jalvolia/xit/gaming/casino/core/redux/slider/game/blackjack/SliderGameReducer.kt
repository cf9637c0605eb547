/*
 * Pure reducer that applies each slider game action to SliderGameState through copy. Actions with
 * no matching branch return the old state unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack

import com.jalvolia.redux.Action

val sliderGameReducer: (
    oldState: SliderGameState,
    action: Action,
) -> SliderGameState = { oldState, action ->
    var newState = oldState
    when (action) {
        is SliderGameAction.PlayWithCash -> {
            // Nothing here sets isFirstTime back to true, so after the first cash play it stays
            // false.
            newState = newState.copy(isFirstTime = false)
        }
        is SliderGameAction.DeeplinkValidated -> {
            // DeeplinkValidated raises the pending flag and DeeplinkLaunched clears it, so a
            // launch is requested once for each validation.
            newState = newState.copy(deeplinkLaunchRequired = true)
        }
        is SliderGameAction.DeeplinkLaunched -> {
            newState = newState.copy(deeplinkLaunchRequired = false)
        }
        is SliderGameAction.StoreWebView -> {
            newState = newState.copy(webView = action.webView)
        }
        is SliderGameAction.SetWebViewURL -> {
            newState = newState.copy(url = action.url)
        }
    }
    newState
}
