/*
 * Keeps a private Redux store for whether the slider/bubble game is visible, with a single action
 * that sets the flag. Callers change it only through setSliderVisibility and read it from the
 * store.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider

import androidx.lifecycle.ViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderVisibilityAction
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderVisibilityState

/**
 * Viewmodel that holds the visibility state for the slider/bubble game ui component
 */
class SliderVisibilityViewModel : ViewModel() {
    /**
     * Only SetVisibility produces a new state. Any other action returns the current state
     * unchanged, and the flag starts from SliderVisibilityState's default.
     */
    val store: Store<SliderVisibilityState> = createStore(
        reducer = { state: SliderVisibilityState, action: Action ->
            when (action) {
                is SliderVisibilityAction.SetVisibility -> state.updateSliderVisibility(action)
                else -> state
            }
        },
        initialState = SliderVisibilityState()
    )
    /**
     * copy keeps every other field of the state and replaces only isVisible.
     */
    private fun SliderVisibilityState.updateSliderVisibility(action: SliderVisibilityAction.SetVisibility) =
        copy(isVisible = action.isVisible)

    /**
     * Each call dispatches SetVisibility, even when the value is unchanged.
     */
    fun setSliderVisibility(isVisible: Boolean) {
        store.dispatch(
            SliderVisibilityAction.SetVisibility(
                isVisible = isVisible
            )
        )
    }
}
