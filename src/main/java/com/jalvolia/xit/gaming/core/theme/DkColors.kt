package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

open class DkColors(
    val material: ColorScheme,
    val objects: DkObjectColors,
    val text: DkTextColors,
    val betSlip: BetSlipColors,
    val isLight: Boolean
) {
    /**
     * Each getter reads material on every access. Values therefore follow the ColorScheme passed in, and
     * nothing is cached here.
     */
    val primary: Color get() = material.primary
    val onPrimary: Color get() = material.onPrimary
    val secondary: Color get() = material.secondary
    val onSecondary: Color get() = material.onSecondary
    val background: Color get() = material.background
    val onBackground: Color get() = material.onBackground
    val surface: Color get() = material.surface
    val onSurface: Color get() = material.onSurface
    val error: Color get() = material.error
    val onError: Color get() = material.onError
}
