/*
 * Draws a loading placeholder shaped like an inline promo card. ShimmerEffect receives the
 * skeleton color and hands a brush to its content. That brush fills a full-width rounded box whose
 * height, corner radius and outer padding all come from the supplied PromoCardSize, so the
 * placeholder matches the card it stands in for.
 */
package com.jalvolia.marketingplatformsdk.promoinline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.marketingplatformsdk.core.component.ShimmerEffect
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * Defaults to the Small card dimensions and the default card colors, so callers that pass nothing
 * get a small-card-sized skeleton.
 */
@Composable
fun PromoInlineLoadingSkeleton(
    modifier: Modifier = Modifier,
    size: PromoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small()),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors()
) {
    // The brush given to this lambda is the only fill the placeholder uses, and it is derived from
    // colors.skeletonColor.
    ShimmerEffect(colors.skeletonColor) { brush ->
        Box(modifier = modifier
            .fillMaxWidth()
            .padding(size.dimensions.pagerContentPadding)) {
            // The clip comes before the background so that the brush is painted inside the rounded
            // shape; with the order reversed the corners would show square.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size.dimensions.height)
                    .clip(RoundedCornerShape(size.dimensions.cornerRadius))
                    .background(brush)
            )
        }
    }
}

@Preview
@Composable
private fun PromoSkeleton_Preview() {
    PromoInlineLoadingSkeleton()
}
