package com.jalvolia.marketingplatformsdk.promostrapline

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * Product-specific configuration for rendering strapline promo cards.
 *
 * Provides product context and layout configuration:
 * - [product]: The target MPProduct
 * - [zone]: Zone identifier (default: "NativeHomeScreen")
 * - [entityFilter]: Optional entity filter
 * - [promoCardCount]: Number of promos to display
 * - [promoCardSize]: Sizing configuration for the promo card
 * - [analyticsPage]: Optional page name for analytics
 *
 * @see com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions.Strapline
 */
data class PromoStraplineProductConfig(
    val product: MPProduct,
    val zone: String = "NativeHomeScreen",
    val entityFilter: EntityFilter? = null,
    val promoCardCount: Int = 1,
    val promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(
        dimensions = PromoCardDimensions.Strapline()
    ),
    val analyticsPage: String? = null
)
