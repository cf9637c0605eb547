/*
 * Shows the error placeholder for inline promos: a full-width box that centers a
 * LinePromoErrorSkeleton sized by the given PromoCardSize, all inside MPTheme. Callers can pass
 * their own modifier and card size, and the previews render it with the default or an explicit
 * Small size.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.marketingplatformsdk.core.component.LinePromoErrorSkeleton
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * When no size is passed, the skeleton uses the card size that PromoCardDefaults builds from Small
 * dimensions.
 */
@Composable
fun PromoInlineError(
    modifier: Modifier = Modifier,
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small())
) {
    MPTheme {
        // fillMaxWidth is chained after the caller's modifier, so the box always takes the full
        // available width, and a narrower skeleton sits centered in it.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            LinePromoErrorSkeleton(size = promoCardSize)
        }
    }
}

@Preview
@Composable
private fun PromoInlineError_Preview() {
    // Uses every default, so this preview shows the Small-sized skeleton.
    PromoInlineError()
}

@Preview
@Composable
private fun PromoInlineErrorMedium_Preview() {
    PromoInlineError(promoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small()))
}

@Preview
@Composable
private fun PromoInlineErrorExtended_Preview() {
    PromoInlineError(promoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small()))
}
