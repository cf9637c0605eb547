/*
 * Declares the suspending opt-in contract, which returns the Blitz response or a failure inside a
 * Result.
 */
package com.jalvolia.marketingplatformsdk.promotions.domain.repository

import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2

interface PromotionOptRepository {
    suspend fun optInForPromotion(promotionId: Int, zone: String?): Result<UserOptedInPromotionsResponseV2>
}
