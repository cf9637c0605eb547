/*
 * Wraps a list of inline promotion models; empty() returns one with no items.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.model

data class InlinePromotions(
    val items: List<InlinePromotionModel>
) {
    companion object {
        fun empty() = InlinePromotions(emptyList())
    }
}
