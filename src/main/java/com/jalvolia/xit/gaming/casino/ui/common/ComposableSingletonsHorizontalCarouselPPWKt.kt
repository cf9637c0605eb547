/*
 * Holds one page lambda that takes a pager scope and a page index but draws nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerScope

object ComposableSingletonsHorizontalCarouselPPWKt {
    @JvmField
    internal val lambda_1: @Composable (PagerScope, Int) -> Unit = { _, _ -> }

}
