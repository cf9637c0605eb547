/*
 * Data holder for a carousel card's headline, sub-headline, button text and product, plus an
 * optional image and button action; the companion builds one fixed sample card.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.PromoAction

data class CarouselCardEndCap(
    val headline: String,
    val subHeadline: String,
    val buttonText: String,
    val image: String? = null,
    val product: MPProduct,
    val buttonAction: PromoAction? = null
) {
    companion object {
        /**
         * The sample passes five arguments positionally and leaves buttonAction null, so it has no
         * action.
         */
        fun preview() = CarouselCardEndCap(
            "Lorem ipsum dolor sit amet",
            "Consectetur adipiscing elit",
            "Go",
            "https://promos.example/static/promos/images/20230708T023011_image (3).png",
            MPProduct.Sportsbook
        )
    }
}
