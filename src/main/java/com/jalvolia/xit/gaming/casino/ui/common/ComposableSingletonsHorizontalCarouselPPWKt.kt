package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import c0.s_2

object ComposableSingletonsHorizontalCarouselPPWKt {
    /**
     * Accepts both arguments and draws nothing, leaving the slot empty.
     */
    @JvmField
    internal val lambda_1: @Composable (s_2, Int) -> Unit = { it, ___ -> }

}
