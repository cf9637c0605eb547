/*
 * Draws a flat, rounded placeholder card in the carousel's skeleton color, using the same height
 * and corner radius as a real promo card so the layout does not jump when it is swapped in. Size
 * and colors come from PromoCardDefaults unless the caller passes its own; the previews render the
 * default and DFS color sets.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * Accepts an extra modifier from the caller, which is applied before the fixed width, height, clip
 * and background, so it cannot override them.
 */
@Composable
fun PromoErrorCardSkeleton(
    modifier: Modifier = Modifier,
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors()
) {
    // The clip comes before the background so the fill is cut to the rounded corners. Swapping the
    // two would paint square corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(size.dimensions.height)
            .clip(RoundedCornerShape(size.dimensions.cornerRadius))
            .background(colors.skeletonColor)
    )
}

@Preview
@Composable
private fun PromoErrorCardSkeleton_Preview() {
    PromoErrorCardSkeleton()
}

@Preview
@Composable
private fun PromoErrorCardSkeletonDFS_Preview() {
    // Passes product and operator so the preview shows the DFS skeleton color rather than the
    // default one.
    PromoErrorCardSkeleton(
        colors = PromoCardDefaults.promoCardColors(product = MPProduct.DFS, operator = Operator.JalvoLia)
    )
}
