/*
 * Holds one fixed composable lambda that renders MarketingExpandedToolbarBottom with the text
 * "details" inside a plain Box.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMarketingJackpotToolbarKt {
    @JvmField
    internal val lambda1: @Composable (() -> Unit) = @Composable {
        Box(modifier = Modifier) {
            MarketingExpandedToolbarBottom("details")
        }
    }
}
