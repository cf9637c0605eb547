/*
 * Declares the suspend contract that turns one strapline query into its promotions, which the
 * strapline use case calls.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.domain.repository

import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotionsQueryInfo

interface StraplinePromoRepository {
    suspend fun getPromotionsForStrapline(straplinePromotionsQueryInfo: StraplinePromotionsQueryInfo): StraplinePromotions
}
