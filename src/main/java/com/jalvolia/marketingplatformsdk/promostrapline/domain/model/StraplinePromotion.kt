/*
 * Holds one strapline promotion: its operator, product and id, plus an optional headline, redirect
 * action, background image, redirect url, badge and category.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.domain.model

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType

/**
 * Only operator, product and promotionId are required; promoHeadline defaults to an empty string
 * and statusBadge to a badge with TagType.NONE.
 */
data class StraplinePromotion(
    val operator: Operator,
    val product: MPProduct,
    val promotionId: Int,
    val promoHeadline: String = "",
    val primaryButtonAction: PromoAction.RedirectAction? = null,
    val promotionBackgroundImage: String? = null,
    val promotionRedirectUrl: String? = null,
    val statusBadge: StatusBadge = StatusBadge(TagType.NONE),
    val category: String? = null
) {
    companion object {
        /**
         * Builds a sample promotion from the first five fields, so the image, url, badge and
         * category keep their constructor defaults.
         */
        fun preview(
            operator: Operator = Operator.JalvoLia,
            product: MPProduct = MPProduct.Sportsbook,
            promotionId: Int = 1,
            promoHeadline: String = "Test 1",
            primaryButtonAction: PromoAction.RedirectAction? = null,
            ) = StraplinePromotion(operator, product, promotionId, promoHeadline, primaryButtonAction)
    }
}
