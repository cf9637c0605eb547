/*
 * Defines the slider button actions: moves and type changes update state, and taps are handled by
 * middleware.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType

sealed class SliderButtonAction : Action {
    data class SliderButtonMoved(val movedUp: Boolean) : SliderButtonAction()
    /**
     * The tap carries a dispatcher into the game store.
     */
    data class SliderButtonTapped(val dispatchFromGameStore: (Action) -> Unit) : SliderButtonAction()
    data class SliderButtonTypeChanged(val newType: SliderButtonType) : SliderButtonAction()
}
