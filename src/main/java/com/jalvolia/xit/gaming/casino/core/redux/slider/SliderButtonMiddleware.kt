/*
 * Builds middleware that reacts to slider button taps. When the provider has not yet recorded a
 * tap, the tap is recorded and the button type switches to gray cards. Every tap then sends either
 * a first-launch tutorial action or a cash-play action to the game store, through the dispatcher
 * the tap carries. Only the building of the middleware is wrapped in an async trace section.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

import android.os.Trace
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack.SliderGameAction

const val TRACE_SLIDER_BUTTON_MIDDLEWARE = "SliderButtonMiddleware.createSliderButtonMiddleware"

fun createSliderButtonMiddleware(
    sliderGameStateProvider: SliderGameStateProvider
): (Store<SliderButtonState>) -> ((Action) -> Unit) -> ((Action) -> Unit) {
    // The async trace cookie is an Int; fall back to 1 when the thread id does not fit
    val threadId = Thread.currentThread().id
    var cookie = threadId.toInt()
    // For example, a thread id of 2^31 wraps to a negative Int, so the round trip fails and the
    // cookie becomes 1.
    if (cookie.toLong() != threadId) {
        cookie = 1
    }
    Trace.beginAsyncSection(TRACE_SLIDER_BUTTON_MIDDLEWARE, cookie)
    try {
        return createMiddleware { store, next, action ->
            if (action is SliderButtonAction.SliderButtonTapped) {
                // The flag is set before the type change is dispatched, so later taps skip the
                // switch to gray cards.
                if (!hasSliderButtonBeenTapped(sliderGameStateProvider)) {
                    setSliderButtonAsTapped(sliderGameStateProvider)
                    store.dispatch(
                        SliderButtonAction.SliderButtonTypeChanged(SliderButtonType.GRAY_CARDS)
                    )
                }
                if (sliderGameStateProvider.isFirstCasinoSliderGameLaunch()) {
                    action.dispatchFromGameStore(SliderGameAction.SliderGameFTUE)
                } else {
                    action.dispatchFromGameStore(SliderGameAction.PlayWithCash)
                }
            }
        }
    } finally {
        Trace.endAsyncSection(TRACE_SLIDER_BUTTON_MIDDLEWARE, cookie)
    }
}

private fun hasSliderButtonBeenTapped(
    sliderGameStateProvider: SliderGameStateProvider
): Boolean = sliderGameStateProvider.hasSliderButtonBeenTapped()

private fun setSliderButtonAsTapped(
    sliderGameStateProvider: SliderGameStateProvider
) {
    sliderGameStateProvider.setHasSliderButtonBeenTapped(true)
}
