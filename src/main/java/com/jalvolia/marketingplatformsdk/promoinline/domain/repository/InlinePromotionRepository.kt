/*
 * Declares the suspending data contract that the use cases call. One call returns a promotions
 * bundle for a query; the other opts in to one promotion in a zone and returns a single promotion
 * model.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.repository

import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionsQueryInfo
import java.net.MalformedURLException

interface InlinePromotionRepository {
    @Throws(MalformedURLException::class)
    suspend fun getPromotionsForInline(query: InlinePromotionsQueryInfo): InlinePromotions

    /**
     * Unlike the fetch, opt-in also declares UnauthorizedException.
     */
    @Throws(UnauthorizedException::class, MalformedURLException::class)
    suspend fun optInForPromotion(
        product: MPProduct,
        promotionId: Int,
        zone: String
    ): InlinePromotionModel
}
