/*
 * Carousel promotion items plus an optional end cap, which counts as one extra page.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

data class CarouselCardPromotions(
    val items: List<CarouselCardPromotion>,
    val endCap: CarouselCardEndCap? = null,
) {
    fun isLastPage(page: Int): Boolean {
        // Pages are zero-based, so three items plus an end cap give four pages and page 3 is the
        // last.
        return page == displayItemCount - 1
    }
    val displayItemCount = items.size + (if (endCap != null) 1 else 0)
    companion object {
        fun empty() = CarouselCardPromotions(emptyList(), null)
    }
}
