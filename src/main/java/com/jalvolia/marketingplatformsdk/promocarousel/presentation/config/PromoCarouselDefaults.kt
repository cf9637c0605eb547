/*
 * Builds default breadcrumb and carousel color settings. A non-null product replaces the caller's
 * colors with product-specific ones, while null keeps the arguments.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.theme.grey300
import com.jalvolia.marketingplatformsdk.core.theme.grey700

object PromoCarouselDefaults {
    /**
     * Default count of cards to display
     */
    const val DEFAULT_CARD_COUNT = 10

    /**
     * size is passed through as maximumCrumbs and visible is passed unchanged; only the two colors
     * depend on product.
     */
    @Stable
    fun breadCrumbs(
        visible: Boolean = true,
        product: MPProduct? = null,
        enabledColor: Color = Color.White,
        disabledColor: Color = Color.White.copy(alpha = 0.4f),
        size: Int = 5,
    ): BreadCrumbs {
        // These locals shadow the parameters, so with a product the color arguments are ignored.
        // DFS gets grey700 and grey700 at 0.3 alpha, while any other product gets White and White
        // at 0.4 alpha.
        val enabledColor = if (product != null) {
            if (product is MPProduct.DFS) {
                Color.grey700
            } else {
                Color.White
            }
        } else {
            enabledColor
        }
        val disabledColor = if (product != null) {
            if (product is MPProduct.DFS) {
                Color.grey700.copy(alpha = .3f)
            } else {
                Color.White.copy(alpha = 0.4f)
            }
        } else {
            disabledColor
        }
        return BreadCrumbs(
            visible = visible,
            enabledColor = enabledColor,
            disabledColor = disabledColor,
            maximumCrumbs = size,
        )
    }

    /**
     * A non-null product returns its own carouselColors and both arguments are ignored. With null,
     * the result is built from the arguments, whose defaults match PromoCarouselColors' own
     * defaults.
     */
    @Stable
    fun carouselColors(
        product: MPProduct? = null,
        errorMessagePrimaryColor: Color = Color.White,
        errorMessageSecondaryColor: Color = Color.grey300,
    ): PromoCarouselColors = if (product != null) {
        product.carouselColors
    } else {
        PromoCarouselColors(
            errorMessagePrimaryColor = errorMessagePrimaryColor,
            errorMessageSecondaryColor = errorMessageSecondaryColor,
        )
    }
}
