package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

/**
 * Defines the shape variant of the inline button.
 */
enum class ButtonShape {
    Rounded,

    Pill
}
