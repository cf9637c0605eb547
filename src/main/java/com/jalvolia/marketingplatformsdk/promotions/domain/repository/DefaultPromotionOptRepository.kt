/*
 * Implements the opt-in repository by sending one opt-in command to Blitz, with the promotion id
 * and an optional zone, and returning the response inside a Result.
 */
package com.jalvolia.marketingplatformsdk.promotions.domain.repository

import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2

internal class DefaultPromotionOptRepository(
    private val blitz: Blitz
) : PromotionOptRepository {
    override suspend fun optInForPromotion(
        promotionId: Int,
        zone: String?
    ): Result<UserOptedInPromotionsResponseV2> {
        // An exception thrown by the Blitz call becomes a failed Result instead of reaching the
        // caller.
        return runCatching {
            blitz.promotionsOptIn(
                command = UserOptInPromotionCommandV2(
                    promotionId = promotionId,
                    zoneName = zone
                )
            )
        }
    }
}
