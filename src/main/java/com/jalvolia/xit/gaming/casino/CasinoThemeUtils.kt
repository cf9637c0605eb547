package com.jalvolia.xit.gaming.casino

import com.jalvolia.xit.gaming.core.theme.BrandTheme
import com.jalvolia.xit.gaming.core.theme.jalvoLiaTheme

internal object CasinoThemeUtils {
    /**
     * Only an exact, case-sensitive "GNOG" gets GNOGTheme; any other operator gets JalvoLia.
     */
    fun getBrandTheme(operator: String): BrandTheme =
        if (operator == "GNOG") GNOGTheme else jalvoLiaTheme
}
