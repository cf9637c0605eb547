/*
 * Groups the colors a promo card draws with. The six button colors have no defaults, so callers
 * must pass them. Tag, end-cap text, skeleton, shimmer and error-message colors have defaults. The
 * shimmer is a Brush and defaults to a solid fill in the skeleton color.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import com.jalvolia.marketingplatformsdk.core.theme.grey200
import com.jalvolia.marketingplatformsdk.core.theme.Skeleton
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

data class PromoCardColors(
    val primaryButtonColor: Color,
    val primaryButtonColorDisabled: Color,
    val primaryButtonTextColor: Color,
    val primaryButtonTextColorDisabled: Color,
    val secondaryButtonColor: Color,
    val secondaryButtonTextColor: Color,
    val tagColor: Color = Color.Black.copy(alpha = 0.5f),
    val endCapPrimaryTextColor: Color = Color.Unspecified,
    val endCapSecondaryTextColor: Color = Color.grey200,
    val skeletonColor: Color = Color.Skeleton,
    val shimmerColor: Brush = SolidColor(Color.Skeleton),
    val errorMessagePrimaryColor: Color = Color.Unspecified
)
