/*
 * Converts a PromotionV4 into a StraplinePromotion by combining the promotion's merchandising data
 * and user data with the product and operator the caller passes in. The call button and the
 * redirect URL are optional, and the status badge always gets a value.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.data.extension

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionV4
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.toRedirectActionOrNull
import com.jalvolia.marketingplatformsdk.promocarousel.data.extension.toStatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotion

/**
 * Transform [PromotionV4] to [StraplinePromotion]
 *
 */
internal fun PromotionV4.toStraplinePromotion(product: MPProduct, operator: Operator): StraplinePromotion {
    val promotionActionButton = userData.promotionActionButton
    // The safe call leaves actionButton null when the promotion has no action button, so
    // primaryButtonAction is null in that case.
    val actionButton = promotionActionButton?.toRedirectActionOrNull(
        promotionId = promotionId,
        promotionalContent = promotionalContent
    )
    // promotionRedirectUrl reads the same optional button, so it is null when there is no button.
    // A missing status badge falls back to StatusBadge(TagType.NONE) rather than null.
    return StraplinePromotion(
        product = product,
        operator = operator,
        promotionId = promotionId,
        promoHeadline = merchandisingData.promotionDescription,
        primaryButtonAction = actionButton,
        promotionBackgroundImage = merchandisingData.promotionImage,
        promotionRedirectUrl = userData.promotionActionButton?.nativeRedirectUrl,
        statusBadge = userData.promotionStatusBadge?.toStatusBadge() ?: StatusBadge(TagType.NONE),
        category = category
    )
}
