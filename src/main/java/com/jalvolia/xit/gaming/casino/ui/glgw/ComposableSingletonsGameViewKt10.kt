/*
 * Composable entry point that renders lambda17 inside GamingTheme, passing false and null as its
 * first two arguments.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.core.theme.GamingTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGameViewKt10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            GamingTheme(false, null, ComposableSingletonsGameViewKt.lambda17)
    }
}
