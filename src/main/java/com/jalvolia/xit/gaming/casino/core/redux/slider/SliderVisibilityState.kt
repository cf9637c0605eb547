/*
 * Holds whether the slider is visible; it is hidden by default.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

data class SliderVisibilityState(val isVisible: Boolean = false)
