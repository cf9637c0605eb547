/*
 * Holds the button type, which is null until a type change, and the move flag.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider

import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType

data class SliderButtonState(
    val sliderButtonType: SliderButtonType? = null,
    val moveUpSlider: Boolean = false,
)
