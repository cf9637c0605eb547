/*
 * Models one promotion card in a promo carousel: its identifiers, headline, button texts and
 * actions, image, badge, tag and opt-in state. A card counts as valid only when it has a non-blank
 * image. The companion builds sample cards. preview() fills fixed ids of -1 and derives the badge
 * from the tag type. previewNoOffer() reuses preview() with both button texts null. previewList()
 * repeats seven samples to any requested length.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.PromoAction

data class CarouselCardPromotion(
    val operator: Operator,
    val product: MPProduct,
    val promotionId: Int,
    val statusId: Int,
    val promoHeadline: String = "",
    val primaryButtonText: String? = null,
    val primaryButtonAction: PromoAction? = null,
    val secondaryButtonText: String? = null,
    val secondaryButtonPath: String? = null,
    val infoButtonPath: String? = null,
    val cardAction: PromoAction.RedirectAction? = null,
    val image: String? = null,
    val statusBadge: StatusBadge = StatusBadge(TagType.NONE),
    val contentType: ContentType,
    val tagType: TagType = TagType.NONE,
    val isOptedIn: Boolean = false,
    val category: String? = null
) {

    /**
     * Returns false for a null, empty or whitespace-only image, and checks no other field. Because
     * it is internal, it is visible only within this module.
     */
    internal fun isValidPromotion() = !image.isNullOrBlank()

    companion object {
        private val testImage =
            "https://promos-test.example/static/promos/images/" +
                "20230828T030758_JPG_1-OSB_MULT_RAF 2k Ontario_CRM_900x300_PromoPage.jpg"

        // The badge label is the tag enum's name, so TagType.OPTED_IN gives the label "OPTED_IN".
        // promoHeadline keeps its empty default, and both button actions stay null.
        fun preview(
            operator: Operator = Operator.JalvoLia,
            product: MPProduct = MPProduct.Sportsbook,
            primaryButtonText: String? = "OPTIN",
            secondaryButtonText: String? = "DETAILS",
            infoButtonPath: String? = null,
            cardAction: PromoAction.RedirectAction? = null,
            tagType: TagType = TagType.NONE,
            contentType: ContentType = ContentType.BONUS_OFFER,
            image: String? = testImage
        ) = CarouselCardPromotion(
            operator = operator,
            product = product,
            promotionId = -1,
            statusId = -1,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            infoButtonPath = infoButtonPath,
            cardAction = cardAction,
            image = image,
            statusBadge = StatusBadge(
                tagType,
                tagType.name
            ),
            tagType = tagType,
            contentType = contentType
        )

        fun previewList(
            size: Int = 10,
            operator: Operator = Operator.JalvoLia,
            product: MPProduct = MPProduct.Sportsbook,
            image: String? = testImage
        ): List<CarouselCardPromotion> {
            // There are seven samples. The fifth passes null as cardAction explicitly, so it has
            // no redirect, while the sixth keeps previewNoOffer's default redirect. Only the last
            // sample uses the image argument; the others use testImage.
            val promotions = listOf(
                preview(operator, product),
                preview(operator, product, tagType = TagType.OPTED_IN),
                preview(operator, product, secondaryButtonText = null, tagType = TagType.OPTED_IN),
                preview(operator, product, primaryButtonText = null, secondaryButtonText = null),
                previewNoOffer(operator, product, null),
                previewNoOffer(operator, product),
                preview(
                    operator,
                    product,
                    tagType = TagType.REWARD_CLAIMED,
                    image = image
                )
            )
            // Cycles through the sample promotions
            return (
                0 until size
                ).map {
                // The index wraps modulo 7, so size 10 yields samples 0 to 6 and then 0, 1 and 2
                // again. A size of 0 or less gives an empty list because the range is empty.
                promotions[it % promotions.size]
            }
        }

        // The positional arguments set primaryButtonText and secondaryButtonText to null and
        // infoButtonPath to a link. The card therefore has no button texts, only the info path and
        // cardAction.
        private fun previewNoOffer(
            operator: Operator = Operator.JalvoLia,
            product: MPProduct = MPProduct.Sportsbook,
            cardAction: PromoAction.RedirectAction? = PromoAction.RedirectAction(
                1,
                null,
                "https://www.example.com"
            )
        ) = preview(
            operator,
            product,
            null,
            null,
            "https://www.example.com",
            cardAction = cardAction
        )
    }
}
