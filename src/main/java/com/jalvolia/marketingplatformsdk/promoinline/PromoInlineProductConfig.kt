package com.jalvolia.marketingplatformsdk.promoinline

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter

/**
 * Configuration object for PromoInline containing product and all associated settings.
 *
 * @property product The [MPProduct] this configuration is for
 * @property inlineEntityFilter Inline entity ID filter
 * @property entityFilter Entity filter configuration
 * @property zone The zone, "NativeInlinePromos" by default
 * @property promoCardCount The number of promo cards
 * @property analyticsPage The analytics page name for this product configuration.
 */
public data class PromoInlineProductConfig(
    val product: MPProduct,
    val inlineEntityFilter: InlineIdFilter? = null,
    val entityFilter: EntityFilter? = null,
    val zone: String = "NativeInlinePromos",
    val promoCardCount: Int? = null,
    val analyticsPage: String? = null,
)
