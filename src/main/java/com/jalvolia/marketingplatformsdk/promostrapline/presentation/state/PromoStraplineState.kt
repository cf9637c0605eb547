/*
 * Holds the strapline's presentation settings as one immutable value. Its defaults describe a
 * Sportsbook home-screen zone with no promotions, a not-mounted and hidden view, and a limit of
 * one strapline.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.state

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions

/**
 * As a data class, it is updated with copy, so each change yields a new instance, and equality
 * compares all eight fields.
 */
internal data class PromoStraplineState(
    val operator: Operator = Operator.JalvoLia,
    val product: MPProduct = MPProduct.Sportsbook,
    val zone: String = "NativeHomeScreen",
    val promos: StraplinePromotions = StraplinePromotions.empty(),
    val viewState: PromoViewState = PromoViewState.NOT_MOUNTED,
    val isVisible: Boolean = false,
    val totalPromoStraplineLimits: Int = 1,
    val entityFilter: EntityFilter? = null
)
