package com.jalvolia.marketingplatformsdk.promoinline

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.marketingplatformsdk.promotion.LocalLoadBehavior

/**
 * What the inline promo shows while its promotions load: the card skeleton, unless the host asked
 * through [LocalLoadBehavior] for no load state, in which case nothing is drawn.
 */
@Composable
internal fun PromoInlineLoadingContent(modifier: Modifier = Modifier) {
    if (LocalLoadBehavior.current.showLoadState) {
        PromoInlineLoadingSkeleton(modifier = modifier)
    }
}
