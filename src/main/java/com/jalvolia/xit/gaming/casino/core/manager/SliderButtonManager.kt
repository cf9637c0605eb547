/*
 * Keeps slider button state in a redux store whose middleware is built from the slider game state
 * provider. The button type depends on whether the button was ever tapped and whether a slider
 * game is in progress for the current user. Each refresh recomputes the type and dispatches it,
 * and the init block does this once so the store starts with a type.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderButtonAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderButtonState
import com.jalvolia.xit.gaming.casino.core.redux.slider.createSliderButtonMiddleware
import com.jalvolia.xit.gaming.casino.core.redux.slider.sliderButtonReducer
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class SliderButtonManager(
    private val sliderGameStateProvider: SliderGameStateProvider,
    private val productConfigProvider: ProductConfigProvider,
    private val userProvider: UserProvider,
) {
    val store: Store<SliderButtonState> =
        createStore(
            reducer = sliderButtonReducer,
            initialState = SliderButtonState(),
            enhancer = applyMiddleware(createSliderButtonMiddleware(sliderGameStateProvider)),
        )

    /**
     * This is a getter, so every read queries the providers afresh. The tap check comes first, so
     * an untapped button shows PLAY_BLACKJACK even while a game is in progress.
     */
    private val sliderButtonType: SliderButtonType
        get() {
            // Joins the configured in-progress key with the user key. When no key is configured,
            // orEmpty makes the lookup use an empty string.
            val sessionKey =
                productConfigProvider.sliderGameInProgressKey
                    ?.let { ComposeStringUtils.concatStrings(it, userProvider.userKey) }
                    .orEmpty()
            return when {
                !sliderGameStateProvider.hasSliderButtonBeenTapped() -> {
                    SliderButtonType.PLAY_BLACKJACK
                }

                sliderGameStateProvider.getGameInProgress(sessionKey) -> {
                    SliderButtonType.GOLD_CARDS
                }

                else -> {
                    SliderButtonType.GRAY_CARDS
                }
            }
        }

    init {
        refreshSliderButton()
    }

    fun moveSliderButtonUp(isMovingUp: Boolean) = store.dispatch(SliderButtonAction.SliderButtonMoved(isMovingUp))

    fun refreshSliderButton() =
        store.dispatch(
            SliderButtonAction.SliderButtonTypeChanged(
                sliderButtonType,
            ),
        )
}
