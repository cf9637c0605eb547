/*
 * Bundles the parameters for fetching inline promotions; only product is required, and zone has a
 * fixed default.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.model

import com.jalvolia.marketingplatformsdk.core.MPProduct

data class InlinePromotionsQueryInfo(
    val product: MPProduct,
    val promotionId: Int? = null,
    val limits: Int? = null,
    val zone: String = "NativeInlinePromos",
    val inlineIdFilter: InlineIdFilter? = null,
)
