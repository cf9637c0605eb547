/*
 * GNOG brand theme, using one palette class for both light and dark modes.
 */
package com.jalvolia.xit.gaming.casino

import com.jalvolia.xit.gaming.core.theme.BrandTheme

val GNOGTheme = BrandTheme(
    lightPalette = GNOGColorPalette(),
    darkPalette = GNOGColorPalette(),
)
