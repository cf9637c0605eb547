/*
 * Draws a loading placeholder for the promo carousel. A shimmer wrapper supplies a brush, and a
 * horizontal pager fills each of its pages with a blank rounded rectangle sized by the card
 * dimensions. The number of pages comes from the supplied PagerState, and an optional spacer
 * stands in for the breadcrumb row.
 */
package com.jalvolia.marketingplatformsdk.promocarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.component.ShimmerEffect
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * Generates a representative skeleton for the promo carousel,
 * to be used as a loading indicator
 */
@Composable
fun PromoCarouselLoadingSkeleton(
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState { 1 },
    pageCount: Int = 1,
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(),
    promoCardColors: PromoCardColors = PromoCardDefaults.promoCardColors(),
    isBreadCrumbsEnabled: Boolean
) {
    // The brush passed into the content lambda is the only paint the placeholders use, so their
    // look depends on the colour given here, promoCardColors.skeletonColor.
    ShimmerEffect(
        color = promoCardColors.skeletonColor
    ) { brush ->
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Carousel
            HorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                contentPadding = promoCardSize.dimensions.pagerContentPadding,
                pageSize = PageSize.Fill,
            ) {
                // Clip comes before background so that the brush fill is cut to the rounded
                // corners; with the order swapped, the fill would draw as a square.
                Spacer(
                    modifier = Modifier
                        .width(promoCardSize.dimensions.width)
                        .height(promoCardSize.dimensions.height)
                        .clip(RoundedCornerShape(promoCardSize.dimensions.cornerRadius))
                        .background(brush = brush)
                )
            }

            // Breadcrumbs
            if (isBreadCrumbsEnabled) {
                // Reserves 6dp of height, only when breadcrumbs are enabled, without drawing any
                // dots.
                Spacer(Modifier.height(6.dp))
            }
        }
    }
}

@Preview
@Composable
private fun PromoCarouselSkeleton_Preview() {
    // Uses every default with breadcrumbs off, so the preview shows a single placeholder page and
    // no spacer below it.
    PromoCarouselLoadingSkeleton(
        isBreadCrumbsEnabled = false
    )
}
