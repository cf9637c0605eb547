/*
 * Holds one promotion record as an immutable value with ids, ordering, display flags, texts,
 * images, call-to-action targets and terms; dates and gradient colours stay strings, so any
 * parsing happens where they are read.
 */
package com.jalvolia.xit.gaming.core.networking.api.contract.promotion

/**
 * Data class equality covers every property, so equal promotionIds with any other differing field
 * compare unequal; imageCardHasTerms alone among flags is nullable, giving three states.
 */
public data class Promotion(
    val promotionId: Int,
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
