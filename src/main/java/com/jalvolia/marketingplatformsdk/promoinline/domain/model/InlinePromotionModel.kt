/*
 * Domain model for one inline promotion card: identity (operator, product, promotion and status
 * ids), display text, button and card actions, badge and opt-in state. Only operator, product,
 * promotionId and statusId must be supplied; every other field has a default.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.model

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType

/**
 * cardAction only accepts a redirect, while primaryButtonAction takes any PromoAction; statusBadge
 * and tagType are separate fields that both default to TagType.NONE.
 */
data class InlinePromotionModel(
    val operator: Operator,
    val product: MPProduct,
    val promotionId: Int,
    val statusId: Int,
    val promoHeadline: String = "",
    val promotionSubHeadline: String = "",
    val primaryButtonText: String? = null,
    val primaryButtonAction: PromoAction? = null,
    val cardAction: PromoAction.RedirectAction? = null,
    val nativeDetailedViewUrl: String? = null,
    val statusBadge: StatusBadge = StatusBadge(tagType = TagType.NONE),
    val tagType: TagType = TagType.NONE,
    val optInStatus: OptInStatus = OptInStatus.NotOptedIn,
    val category: String? = null,
) {
    companion object {
        /**
         * Builds a sample instance: statusId is fixed at -1, promoHeadline stays empty,
         * primaryButtonText defaults to "OPTIN", and tagType is set without touching statusBadge,
         * whose tag stays NONE.
         */
        fun preview(
            operator: Operator = Operator.JalvoLia,
            product: MPProduct = MPProduct.Sportsbook,
            promotionId: Int = -1,
            optInStatus: OptInStatus = OptInStatus.NotOptedIn,
            primaryButtonText: String? = "OPTIN",
            promotionSubHeadline: String = "",
            nativeDetailedViewUrl: String? = null,
            cardAction: PromoAction.RedirectAction? = null,
            tagType: TagType = TagType.NONE,
        ) = InlinePromotionModel(
            operator = operator,
            product = product,
            promotionId = promotionId,
            statusId = -1,
            promotionSubHeadline = promotionSubHeadline,
            primaryButtonText = primaryButtonText,
            cardAction = cardAction,
            nativeDetailedViewUrl = nativeDetailedViewUrl,
            tagType = tagType,
            optInStatus = optInStatus,
        )
    }
}
