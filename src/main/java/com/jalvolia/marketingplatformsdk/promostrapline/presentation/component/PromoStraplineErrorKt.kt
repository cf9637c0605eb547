/*
 * Shows the promo strapline's failure state: within the SDK theme, a full-width box centers a
 * line-shaped error skeleton sized from a promo card size, which defaults to the small card
 * dimensions.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.component

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvolia.marketingplatformsdk.core.component.LinePromoErrorSkeleton
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
internal fun PromoStraplineError(
    modifier: Modifier = Modifier,
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Small()),
) {
    MPTheme {
        // Size modifier from the layout library, applied before centering the skeleton
        Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The skeleton gets the card size unchanged, so its footprint follows whatever size
            // the caller passes.
            LinePromoErrorSkeleton(size = promoCardSize)
        }
    }
}

/**
 * Preview renders the component with every default: the small card size and a plain modifier.
 */
@Composable
private fun PromoStraplineError_Preview() = MPTheme { PromoStraplineError() }
