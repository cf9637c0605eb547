/*
 * Holds one brand's DkColors palettes, one for dark mode and one for light mode.
 */
package com.jalvolia.xit.gaming.core.theme

import androidx.compose.runtime.Stable

@Stable
data class BrandTheme(
    val darkPalette: DkColors,
    val lightPalette: DkColors,
)
