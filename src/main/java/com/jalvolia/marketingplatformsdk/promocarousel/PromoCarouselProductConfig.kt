package com.jalvolia.marketingplatformsdk.promocarousel

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.BreadCrumbs
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselDefaults

/**
 * Promo Carousel Product Configurations.
 */
data class PromoCarouselProductConfig(
    val product: MPProduct,
    val blitzProduct: MPProduct = product,
    val zone: String = "NativeCarousel",
    val totalPromoCards: Int = 10,
    val colors: PromoCarouselColors = PromoCarouselDefaults.carouselColors(product),
    val promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(),
    val promoCardColors: PromoCardColors? = null,
    val breadCrumbs: BreadCrumbs = PromoCarouselDefaults.breadCrumbs(
        product = product
    ),
    val analyticsPage: String? = null
)
