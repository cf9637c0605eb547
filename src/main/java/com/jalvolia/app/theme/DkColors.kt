package com.jalvolia.app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * A palette: the material color scheme, plus the JalvoLia object and text colors.
 */
@Stable
open class DkColors(
    val material: ColorScheme,
    val objects: DkObjectColors,
    val text: DkTextColors,
    val isLight: Boolean
) {
    /**
     * Every getter reads material on each access, so these follow the wrapped scheme.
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
