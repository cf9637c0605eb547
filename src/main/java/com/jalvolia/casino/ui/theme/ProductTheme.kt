/*
 * Chooses a BrandTheme from the configured operator: GoldenNugget gets GNOGTheme, and any other
 * operator gets CasinoTheme.
 */
package com.jalvolia.casino.ui.theme

import com.jalvolia.app.Operator
import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.app.theme.jalvoLiaTheme
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider

val CasinoTheme = jalvoLiaTheme

/**
 * Dark palette first, light second.
 */
val GNOGTheme = BrandTheme(GNOGDarkPalette(), GNOGLightPalette())


fun getProductTheme(brandConfigProvider: BrandConfigProvider): BrandTheme {
    return if (brandConfigProvider.operator == Operator.GoldenNugget) GNOGTheme else CasinoTheme
}
