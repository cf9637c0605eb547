/*
 * Builds flat analytics records describing promotions shown on a page. The three companion
 * factories each take one promotion model (carousel card, inline or strapline), copy its headline,
 * id, product and category, and add fixed text labels naming the context, component and context
 * type. Callers add the page name and, for carousel cards, the rank and button text. The factories
 * are internal, so only this module can create records this way.
 */
package com.jalvolia.marketingplatformsdk.analytics

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotion

/**
 * Every property defaults to null, so each factory sets only the values its promotion type can
 * supply. The others stay null, which lets one record type serve all three promotion kinds.
 */
data class PromotionAnalyticsProperties(
    val headline: String? = null,
    val promotionContext: String? = null,
    val promotionId: Int? = null,
    val statusId: Int? = null,
    val rank: Int? = null,
    val text: String? = null,
    val promotionProduct: MPProduct? = null,
    val promotionTypeName: String? = null,
    val page: String? = null,
    val component: String? = null,
    val contextType: String? = null
) {
    companion object {
        /**
         * This is the only factory that fills rank and text. Text comes from the caller's
         * buttonText argument rather than from the card itself, so it stays null unless the caller
         * passes the tapped button's label.
         */
        internal fun getAnalyticsPropertiesForCarouselCardPromotion(
            carouselCardPromotion: CarouselCardPromotion,
            rank: Int? = null,
            buttonText: String? = null,
            page: String? = null
        ): PromotionAnalyticsProperties {
            return PromotionAnalyticsProperties(
                headline = carouselCardPromotion.promoHeadline,
                promotionContext = "Carousel Cards",
                promotionId = carouselCardPromotion.promotionId,
                statusId = carouselCardPromotion.statusId,
                rank = rank,
                text = buttonText,
                promotionProduct = carouselCardPromotion.product,
                promotionTypeName = carouselCardPromotion.category,
                page = page,
                component = "PromotionView",
                contextType = "PromotionViewModel"
            )
        }

        /**
         * Rank and text are left null here. Records from this factory differ from carousel ones by
         * the "Inline Cards" context and the PromoInline component labels.
         */
        internal fun getAnalyticsPropertiesForInlinePromotion(
            inlinePromotion: InlinePromotionModel,
            page: String? = null

        ): PromotionAnalyticsProperties {
            return PromotionAnalyticsProperties(
                headline = inlinePromotion.promoHeadline,
                promotionContext = "Inline Cards",
                promotionId = inlinePromotion.promotionId,
                statusId = inlinePromotion.statusId,
                page = page,
                promotionProduct = inlinePromotion.product,
                promotionTypeName = inlinePromotion.category,
                component = "PromoInline",
                contextType = "PromoInlineViewModel"
            )
        }

        /**
         * Unlike the other two factories, this one also leaves statusId null, along with rank and
         * text. So strapline records never carry a status, even if the model holds one.
         */
        internal fun getAnalyticsPropertiesForStraplinePromotion(
            straplinePromotion: StraplinePromotion,
            page: String? = null
        ): PromotionAnalyticsProperties {
            return PromotionAnalyticsProperties(
                headline = straplinePromotion.promoHeadline,
                promotionContext = "Strapline Card",
                promotionId = straplinePromotion.promotionId,
                promotionProduct = straplinePromotion.product,
                promotionTypeName = straplinePromotion.category,
                page = page,
                component = "PromoStrapline",
                contextType = "PromoStraplineViewModel"
            )
        }
    }
}
