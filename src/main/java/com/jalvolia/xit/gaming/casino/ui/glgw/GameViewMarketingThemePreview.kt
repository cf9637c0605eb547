/*
 * Applies GamingTheme around GameViewStoreProviderPreview, whose state uses the Marketing jackpot
 * type.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.GamingTheme

@Composable
internal fun GameViewMarketingThemePreview() {
    GamingTheme {
        GameViewStoreProviderPreview()
    }
}
