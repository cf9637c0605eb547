/*
 * Applies GamingTheme around the default store-provider preview so it renders themed.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.core.theme.GamingTheme

@Composable
internal fun GameViewGamingThemePreview() {
    GamingTheme {
        GameViewDefaultStoreProviderPreview()
    }
}
