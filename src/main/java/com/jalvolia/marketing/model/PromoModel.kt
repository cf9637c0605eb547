/*
 * Wraps a PromotionV4 contract with a product name, reading the promotion id and an end card's
 * headline straight from the wrapped contracts on each access.
 */
package com.jalvolia.marketing.model

import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionV4

data class PromoModel(
    internal val promotionV4: PromotionV4,
    val productName: String,
) {

    val promotionId: Int
        get() = promotionV4.promotionId

    class EndCard(
        internal val endCard: com.jalvolia.marketingplatformsdk.blitz.contract.EndCard,
    ) {
        val headline: String
            get() = endCard.headline
    }
}
