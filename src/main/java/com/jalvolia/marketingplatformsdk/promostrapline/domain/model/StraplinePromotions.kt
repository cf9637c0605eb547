/*
 * Wraps a list of strapline promotions, and empty() gives an instance with no items.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.domain.model

data class StraplinePromotions(val items: List<StraplinePromotion>) {
    companion object {
        fun empty() = StraplinePromotions(emptyList())
    }
}
