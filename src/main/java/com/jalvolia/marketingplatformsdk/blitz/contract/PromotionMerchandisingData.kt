/*
 * Holds the text, images and display flags used to present a promotion.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * Only the images, terms, and the crowdsourced, gamified and inline details default to null; every
 * other field, including useInformedOptIn, which is a String rather than a Boolean, must be
 * supplied.
 */
data class PromotionMerchandisingData(
    val promotionHeadline: String,
    val promotionDescription: String,
    val promotionImage: String? = null,
    val promotionBackgroundImageHD: String? = null,
    val autoRefreshBackgroundImage: Boolean,
    val terms: String? = null,
    val termsHighlights: String? = null,
    val displayToLoggedOutUsers: Boolean,
    val loggedOutDescription: String,
    val additionalDetail: String,
    val loggedOutTerms: String? = null,
    val useInformedOptIn: String,
    val crowdsourcedDetails: CrowdsourcedDetails? = null,
    val gamifiedDetails: GamifiedDetails? = null,
    val inlineDetails: InlineDetails? = null,
    val isCarouselCtaButtonDisabled: Boolean,
    val imageCardHasTerms: Boolean
)
