package com.jalvolia.financialplatformsdk.domain.models

/**
 * Defines the color mode.
 */
enum class ColorMode(val value: String) {
    /**
     * Each value is the lowercase form of its constant name.
     */
    DARK("dark"),
    LIGHT("light")
}
