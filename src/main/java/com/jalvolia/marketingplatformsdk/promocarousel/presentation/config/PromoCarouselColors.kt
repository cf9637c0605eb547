package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import androidx.compose.ui.graphics.Color
import com.jalvolia.marketingplatformsdk.core.theme.grey300

/**
 * A data class representing the colors used for a promo carousel.
 *
 * @property errorMessagePrimaryColor The primary color for error messages.
 * @property errorMessageSecondaryColor The secondary color for error messages.
 */
data class PromoCarouselColors (
    val errorMessagePrimaryColor: Color = Color.White,
    val errorMessageSecondaryColor: Color = Color.grey300,
)
