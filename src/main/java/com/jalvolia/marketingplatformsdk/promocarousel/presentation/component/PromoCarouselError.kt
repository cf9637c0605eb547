/*
 * Renders the promo carousel's error state by stacking a skeleton card and an error message inside
 * one centered Box. The card size sets both the outer padding and the skeleton's size. The
 * carousel colors feed only the message text. The previews cover the default, medium and expanded
 * 32:9 card configurations.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardAspectRatio
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselDefaults

/**
 * Each parameter defaults to the matching PromoCarouselDefaults or PromoCardDefaults factory, so
 * callers override only what they need. The padding comes from promoCardSize.dimensions, so it
 * changes with whichever card dimensions are passed in.
 */
@Composable
fun PromoCarouselError(
    modifier: Modifier = Modifier,
    colors: PromoCarouselColors = PromoCarouselDefaults.carouselColors(),
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(),
    promoCardColors: PromoCardColors = PromoCardDefaults.promoCardColors()
) {
    // The error message is drawn centered on top of the skeleton card
    Box(
        modifier
            .fillMaxSize()
            .padding(promoCardSize.dimensions.pagerContentPadding),
        contentAlignment = Alignment.Center
    ) {
        // Declared first so that it is drawn underneath, because Box draws its children in
        // declaration order. Swapping these two calls would hide the text behind the card.
        PromoErrorCardSkeleton(
            size = promoCardSize,
            colors = promoCardColors
        )
        // Fills the padded Box and centers itself, so the text lines up with the skeleton's
        // center.
        PromoCarouselErrorMessage(
            primaryTextColor = colors.errorMessagePrimaryColor,
            secondaryTextColor = colors.errorMessageSecondaryColor
        )
    }
}

@Preview
@Composable
private fun PromoCarouselError_Preview() {
    PromoCarouselError()
}

/**
 * Only the dimensions change here; the aspect ratio stays at the factory default.
 */
@Preview
@Composable
private fun PromoCarouselErrorMedium_Preview() {
    PromoCarouselError(
        promoCardSize = PromoCardDefaults.promoCardSize(
            dimensions = PromoCardDimensions.Medium()
        )
    )
}

/**
 * Combines the wide 32:9 ratio with expanded dimensions to check layout at the largest
 * configuration.
 */
@Preview
@Composable
private fun PromoCarouselErrorExtended_Preview() {
    PromoCarouselError(
        promoCardSize = PromoCardDefaults.promoCardSize(
            aspectRatio = PromoCardAspectRatio.ASPECT_RATIO_32_9,
            dimensions = PromoCardDimensions.Expanded()
        )
    )
}
