/*
 * Maps a contract promotion into the inline promotion model that the UI shows. The redirect
 * action, the primary button action and the detail URL all come from the promotion's action and
 * details buttons, and the last two use the product base URL that the caller supplies. Opt-in
 * status is worked out across every promotional content item, and when the product or the status
 * badge is missing, the caller's product or a default badge is used instead.
 */
package com.jalvolia.marketingplatformsdk.promoinline.data.extension

import com.jalvolia.app.Operator
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionV4
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.toPromoActionOrNull
import com.jalvolia.marketingplatformsdk.core.extension.toRedirectActionOrNull
import com.jalvolia.marketingplatformsdk.promocarousel.data.extension.toStatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.OptInStatus

internal fun PromotionV4.toInlinePromotion(
    product: MPProduct,
    operator: Operator,
    productBaseUrl: String
): InlinePromotionModel {
    val redirectAction = userData.promotionActionButton?.toRedirectActionOrNull(
        promotionId = promotionId,
        promotionalContent = promotionalContent
    )

    // Empty content gives NotOptedIn, and an item whose data or flag is null counts as not opted,
    // so contents of [opted, null] give NotOptedIn.
    val isAllOpted = promotionalContent.isNotEmpty() && promotionalContent.all {
        it.data?.isOptedIn
            ?: false
    }

    return InlinePromotionModel(
        operator = operator,
        product = MPProduct.from(productName) ?: product,
        promotionId = promotionId,
        statusId = userData.statusId,
        promoHeadline = merchandisingData.promotionHeadline,
        promotionSubHeadline = merchandisingData.inlineDetails?.promotionSubHeadline?.toString().orEmpty(),
        primaryButtonText = userData.promotionActionButton?.text,
        primaryButtonAction = userData.promotionActionButton?.toPromoActionOrNull(
            promotionId = promotionId,
            productBaseUrl = productBaseUrl
        ),
        cardAction = redirectAction,
        nativeDetailedViewUrl = ComposeStringUtils.concatStrings(
            productBaseUrl,
            userData.promotionDetailsButton?.nativeDetailedViewUrl
        ),
        statusBadge = userData.promotionStatusBadge?.toStatusBadge()
            ?: StatusBadge(tagType = TagType.NONE),
        optInStatus = if (isAllOpted) OptInStatus.OptedIn else OptInStatus.NotOptedIn,
        category = category
    )
}
