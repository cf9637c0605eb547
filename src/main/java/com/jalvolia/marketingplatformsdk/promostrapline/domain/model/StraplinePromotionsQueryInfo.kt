/*
 * Carries the inputs for a strapline promotions query: product, a total promotion limit, a zone
 * that defaults to NativeHomeScreen, the site experience and an optional entity filter.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.domain.model

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter

data class StraplinePromotionsQueryInfo(
    val product: MPProduct,
    val totalStraplinePromoLimits: Int,
    val zone: String = "NativeHomeScreen",
    val siteExperience: SiteExperience,
    val entityFilter: EntityFilter? = null
)
