/*
 * Action that sets whether the slider is shown or hidden.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

import com.jalvolia.redux.Action

sealed interface SliderVisibilityAction : Action {
    data class SetVisibility(val isVisible: Boolean) : SliderVisibilityAction
}
