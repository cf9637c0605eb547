/*
 * Bundles a Material ColorScheme with object and text color groups and a light flag, and the ten
 * role properties forward to that scheme so callers can skip the material prefix.
 */
package com.jalvolia.accountplatform.accountpage.presentation.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material3.ColorScheme

// Material palette exposed directly, plus custom object and text colors.
open class DkColors(
    val material: ColorScheme,
    val objects: DkObjectColors,
    val text: DkTextColors,
    val isLight: Boolean
) {

    /**
     * Each forwarding getter reads from material on every access rather than storing its own copy,
     * so it stays in step with the scheme passed in.
     */
    val primary: Color
        get() = material.primary

    val secondary: Color
        get() = material.secondary

    val surface: Color
        get() = material.surface

    val background: Color
        get() = material.background

    val error: Color
        get() = material.error

    val onPrimary: Color
        get() = material.onPrimary

    val onSecondary: Color
        get() = material.onSecondary

    val onSurface: Color
        get() = material.onSurface

    val onBackground: Color
        get() = material.onBackground

    val onError: Color
        get() = material.onError
}
