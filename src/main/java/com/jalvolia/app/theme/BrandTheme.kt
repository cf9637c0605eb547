/*
 * Pairs a dark and a light DkColors palette for one brand.
 */
package com.jalvolia.app.theme

data class BrandTheme(
    val darkPalette: DkColors,
    val lightPalette: DkColors
)
