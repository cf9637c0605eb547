/*
 * Holds the promo detail modal's redux state. Every field is nullable and defaults to null, and
 * the tracking middleware reads webConfiguration and analyticsProperties.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.state

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.mobilebase.DKWebViewConfiguration

import java.net.URL

data class PromoDetailModalState(
    val webConfiguration: DKWebViewConfiguration? = null,
    val webViewUrl: URL? = null,
    val product: MPProduct? = null,
    val analyticsProperties: PromotionAnalyticsProperties? = null,
)
