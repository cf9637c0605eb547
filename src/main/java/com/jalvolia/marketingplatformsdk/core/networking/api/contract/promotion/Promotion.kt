/*
 * Holds one promotion record as an immutable value, with no logic beyond what a Kotlin data class
 * generates.
 */
package com.jalvolia.marketingplatformsdk.core.networking.api.contract.promotion

/**
 * Equality, hashCode and copy use every constructor property, so two promotions with the same
 * promotionId but different text compare unequal. Dates such as startDate and expirationDate stay
 * as unparsed strings. imageCardHasTerms is the only nullable Boolean, so callers must handle null
 * apart from false.
 */
data class Promotion(
    val promotionId: Long,
    val isArchived: Boolean,
    val sortOrder: Int,
    val showInCarousel: Boolean,
    val isFeatured: Boolean,
    val eventId: String?,
    val eventGroupId: String?,
    val displayGroupId: String?,
    val startDate: String?,
    val destinationUrl: String?,
    val deeplink: String?,
    val promotionImage: String?,
    val promotionHeadline: String?,
    val promotionDescription: String?,
    val promotionSubHeadline: String?,
    val claimableCtaText: String?,
    val ctaText: String?,
    val ctaLink: String?,
    val ctaDeepLink: String?,
    val backgroundImage: String?,
    val promotionTermsModalImage: String?,
    val terms: String?,
    val expirationDate: String?,
    val siteExperience: List<String>?,
    val productName: String?,
    val optIn: Boolean,
    val promotionTypeName: String?,
    val promotionOfferCardImage: String?,
    val isOfferCardImagePromotion: Boolean,
    val shouldImageCardAutoRefresh: Boolean,
    val isStraplinePromotion: Boolean,
    val nativeStraplineZone: String?,
    val nativeStraplineImage: String?,
    val gradientColorBegin: String?,
    val gradientColorEnd: String?,
    val imageCardHasTerms: Boolean?,
    val showOnPromoPage: Boolean,
    val isCrowdsourcedPromotion: CrowdSourcedPromotionDetails?,
)
