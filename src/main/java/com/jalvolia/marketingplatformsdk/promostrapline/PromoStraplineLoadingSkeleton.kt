/*
 * Shows a shimmering placeholder in the shape of a strapline promo card while content loads.
 * ShimmerEffect supplies the brush, and a rounded box sized from PromoCardSize paints it.
 */
package com.jalvolia.marketingplatformsdk.promostrapline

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
 * The size defaults to the Strapline dimensions, so the placeholder's height, corner radius and
 * padding come from the same PromoCardSize as a strapline card.
 */
@Composable
fun PromoStraplineLoadingSkeleton(
    modifier: Modifier = Modifier,
    size: PromoCardSize =
        PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Strapline()),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(),
) {
    ShimmerEffect(color = colors.skeletonColor) { brush ->
        Box(
            modifier = modifier.fillMaxWidth().padding(size.dimensions.pagerContentPadding),
        ) {
            // Clipping comes before the background, so the brush is painted only inside the
            // rounded corners.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(size.dimensions.height)
                        .clip(RoundedCornerShape(size.dimensions.cornerRadius))
                        .background(brush),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PromoStraplineSkeleton_Preview() {
    // Renders with every default: Strapline dimensions and default colors.
    PromoStraplineLoadingSkeleton()
}
