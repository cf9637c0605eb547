/*
 * Holds the immutable UI state for an inline promo zone: operator and product, the loaded
 * promotions, mount state and visibility, an optional card count and id filter, detail-view and
 * redirect data, and the zone name. With its defaults it describes an empty, hidden, unmounted
 * zone.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.state

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions

data class PromoInlineState(
    val operator: Operator = Operator.JalvoLia,
    val product: MPProduct = MPProduct.Sportsbook,
    val promos: InlinePromotions = InlinePromotions.empty(),
    val viewState: PromoViewState = PromoViewState.NOT_MOUNTED,
    val isVisible: Boolean = false,
    val totalPromoCards: Int? = null,
    val inlineIdFilter: InlineIdFilter? = null,
    val showDetailView: Boolean = false,
    val redirectUrl: String? = null,
    val zone: String = "NativeInlinePromos",
)
