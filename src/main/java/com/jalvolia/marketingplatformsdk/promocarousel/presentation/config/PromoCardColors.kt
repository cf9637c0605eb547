package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import com.jalvolia.marketingplatformsdk.core.theme.Grey200
import com.jalvolia.marketingplatformsdk.core.theme.Skeleton
import h1.Brush
import com.jalvolia.marketingplatformsdk.core.theme.Color
import h1.SolidColor

/**
 * Only the button colours are required. The shimmer defaults to a flat brush of the skeleton
 * colour, so loading placeholders show no gradient unless one is passed.
 */
data class PromoCardColors(
    val primaryButtonColor: Color,
    val primaryButtonColorDisabled: Color,
    val primaryButtonTextColor: Color,
    val primaryButtonTextColorDisabled: Color,
    val secondaryButtonColor: Color,
    val secondaryButtonTextColor: Color,
    val tagColor: Color = Color.Black.copy(alpha = 0.5f),
    val endCapPrimaryTextColor: Color = Color.Unspecified,
    val endCapSecondaryTextColor: Color = Color.Grey200,
    val skeletonColor: Color = Color.Skeleton,
    val shimmerColor: Brush = SolidColor(Color.Skeleton),
    val errorMessagePrimaryColor: Color = Color.Unspecified
)
