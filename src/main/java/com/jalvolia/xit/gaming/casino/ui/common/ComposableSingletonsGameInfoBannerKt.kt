package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import o0.k9_2
import o2.h_2

object ComposableSingletonsGameInfoBannerKt {
    /**
     * Shows fixed text "Hello!" rather than any game data.
     */
    @JvmField
    internal val lambda_1: @Composable () -> Unit =
        { k9_2.b("Hello!", textAlign = h_2(3)) }

}
