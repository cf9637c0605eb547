package com.jalvolia.marketingplatformsdk.core.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.jalvolia.marketingplatformsdk.core.theme.dkColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * Error state of a one-line promo (inline or strapline): a card with the promo's height, corner
 * radius and padding that shows the line promo error message, so the row keeps its place when
 * the promotions could not be loaded.
 */
@Composable
fun LinePromoErrorSkeleton(
    size: PromoCardSize,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(size.dimensions.pagerContentPadding),
    ) {
        // Clip before background, so the fill keeps the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(size.dimensions.height)
                .clip(RoundedCornerShape(size.dimensions.cornerRadius))
                .background(dkColors.objects.inlinePromo),
            contentAlignment = Alignment.CenterStart,
        ) {
            LinePromoErrorMessage()
        }
    }
}
