/*
 * Folds slider button actions into state. A type change or a move replaces one field each, and any
 * other action returns the state unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

import com.jalvolia.redux.Action

val sliderButtonReducer = { state: SliderButtonState, action: Action ->
    when (action) {
        is SliderButtonAction.SliderButtonTypeChanged -> state.copy(
            sliderButtonType = action.newType
        )
        is SliderButtonAction.SliderButtonMoved -> state.copy(
            moveUpSlider = action.movedUp
        )
        else -> state
    }
}
