/*
 * Immutable snapshot of one carousel's state. The reducer replaces it through copy rather than
 * mutating it.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.redux

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions

/**
 * The carousel starts NOT_MOUNTED and hidden. blitzProduct defaults to whatever product is given,
 * and up to 10 cards are requested by default.
 */
data class PromoCarouselState(
    val operator: Operator = Operator.JalvoLia,
    val product: MPProduct = MPProduct.Sportsbook,
    val blitzProduct: MPProduct = product,
    val promos: CarouselCardPromotions = CarouselCardPromotions.empty(),
    val viewState: PromoViewState = PromoViewState.NOT_MOUNTED,
    val isVisible: Boolean = false,
    val totalPromoCards: Int = 10,
    val zone: String = "NativeCarousel"
)
