package com.jalvolia.xit.gaming.core.ui.common

/**
 * Button shape options
 */
enum class ButtonShape {
    /**
     * Entry order fixes each ordinal, so keep it when adding shapes.
     */
    Rounded,
    Pill
}
