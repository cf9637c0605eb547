package com.jalvolia.xit.gaming.core.ui.common

/**
 * Button size options
 */
enum class ButtonSize {
    /**
     * Large is Modal's default size, and entry order fixes each ordinal.
     */
    Small,
    Medium,
    Large,
    ExtraLarge
}
