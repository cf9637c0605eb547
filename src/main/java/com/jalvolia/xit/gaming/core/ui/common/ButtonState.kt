package com.jalvolia.xit.gaming.core.ui.common

/**
 * Button state options
 */
enum class ButtonState {
    /**
     * Ordinals follow declaration order, so inserting entries shifts later values.
     */
    Active,
    Loading,
    Disabled
}
