/*
 * Holds one fixed composable lambda that shows the centred text "Hello!" for the game info banner.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign

object ComposableSingletonsGameInfoBannerKt {
    @JvmField
    internal val lambda_1: @Composable () -> Unit =
        { Text("Hello!", textAlign = TextAlign.Center) }

}
