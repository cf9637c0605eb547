/*
 * Describes one promotion: ids, start and expiration dates, product, category, merchandising data
 * and user data.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

import java.util.Date

/**
 * Only promotionalContent has a default, an empty list.
 */
data class PromotionV4(
    val promotionId: Int,
    val publicPromotionId: String,
    val startDate: Date,
    val expirationDate: Date,
    val productName: String,
    val category: String,
    val merchandisingData: PromotionMerchandisingData,
    val userData: PromotionUserData,
    val promotionalContent: List<PromotionalContent> = listOf(),
    val isOptInPromotion: Boolean
)
