package com.jalvolia.marketingplatformsdk.promoinline

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas shared by the promo inline UI.
 */
object ComposableSingletonsPromoInlineKt {

    /**
     * Lambda for the loading state.
     */
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        /*
         * Loading Skeleton.
         */
        PromoInlineLoadingSkeleton()
    }
}
