/*
 * Maps backend promotion and end card contract models into the carousel's domain models. For a
 * promotion it derives opt-in state, content type, button texts and detail paths from the user and
 * merchandising data, using the private terms check to decide whether the secondary button gets
 * text. Status badges are matched to a TagType by icon id, and productBaseUrl is joined onto each
 * detail path.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.data.extension

import com.jalvolia.app.Operator
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.marketingplatformsdk.blitz.contract.EndCard
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionStatusBadge
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionV4
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.toPromoActionOrNull
import com.jalvolia.marketingplatformsdk.core.extension.toRedirectActionOrNull
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardEndCap
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.ContentType
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.equals
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType

internal fun PromotionV4.toCarouselCardPromotion(
    product: MPProduct,
    operator: Operator,
    productBaseUrl: String
): CarouselCardPromotion {
    // Null when the promotion has no action button, so the card then has no tap action from it.
    val redirectAction = userData.promotionActionButton?.toRedirectActionOrNull(
        promotionId = promotionId,
        promotionalContent = promotionalContent
    )
    // The isNotEmpty guard is needed because all() returns true on an empty list. Two items both
    // opted in give true, one item with null data gives false, and no items gives false.
    val isClaimed = promotionalContent.isNotEmpty() && promotionalContent.all {
        it.data?.isOptedIn == true
    }

    // One item whose content type matches NONE is enough to mark the whole card as an end cap.
    val isEndCapAvailable = promotionalContent.any { ContentType.NONE.equals(stringValue = it.contentType) }

    // The secondary path is built even when its button text is null. The info path needs only
    // imageCardHasTerms, and a missing status badge falls back to TagType.NONE.
    return CarouselCardPromotion(
        operator = operator,
        product = product,
        promotionId = promotionId,
        statusId = userData.statusId,
        promoHeadline = merchandisingData.promotionHeadline,
        primaryButtonText = userData.promotionActionButton?.text,
        primaryButtonAction = userData.promotionActionButton?.toPromoActionOrNull(
            promotionId = promotionId,
            productBaseUrl = productBaseUrl),
        secondaryButtonText = if (shouldShowSecondaryButton()) userData.promotionDetailsButton?.text else null,
        secondaryButtonPath = ComposeStringUtils.concatStrings(productBaseUrl, userData.promotionDetailsButton?.nativeDetailedViewUrl),
        infoButtonPath = if (merchandisingData.imageCardHasTerms) ComposeStringUtils.concatStrings(
            productBaseUrl,
            userData.promotionDetailsButton?.nativeDetailedViewUrl
        ) else null,
        cardAction = redirectAction,
        image = merchandisingData.promotionBackgroundImageHD ?: null,
        statusBadge = userData.promotionStatusBadge?.toStatusBadge() ?: StatusBadge(TagType.NONE),
        contentType = if (isEndCapAvailable) ContentType.NONE else ContentType.BONUS_OFFER,
        isOptedIn = isClaimed,
        category = category
    )
}

/**
 * Terms of "" or null return false even when imageCardHasTerms is set.
 */
private fun PromotionV4.shouldShowSecondaryButton(): Boolean {
    val terms = merchandisingData.terms
    return terms != null && terms.length > 0 && merchandisingData.imageCardHasTerms
}

/**
 * Takes the first TagType whose iconId equals the icon, so an unknown icon becomes TagType.NONE
 * while the badge text is still kept.
 */
fun PromotionStatusBadge.toStatusBadge() =
    StatusBadge(
        tagType = TagType.values().find { it.iconId == icon } ?: TagType.NONE,
        title = text
    )

/**
 * The button action is built with promotionId 0, and a null button text becomes an empty string.
 */
internal fun EndCard.toCarouselCardEndCap(
    productBaseUrl: String,
    product: MPProduct
) =
    CarouselCardEndCap(
        headline = headline,
        subHeadline = subheadline,
        buttonText = endCardActionButton.text.orEmpty(),
        buttonAction = endCardActionButton.toPromoActionOrNull(promotionId = 0, productBaseUrl = productBaseUrl),
        image = endCardImage,
        product = product,
    )
