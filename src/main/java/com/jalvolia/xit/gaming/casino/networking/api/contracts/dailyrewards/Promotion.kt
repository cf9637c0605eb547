/*
 * Holds one promotion record as a plain immutable value with no behaviour of its own, and the data
 * class supplies equality, hashing, copy and string forms from its constructor properties.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.dailyrewards

import java.util.Date

/**
 * Equality and hashCode compare every property, so two promotions with the same promotionId but
 * different sortOrder are unequal. Only the three group or event ids, expirationDate and
 * imageCardHasTerms may be null, and every other argument must be supplied.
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
    val startDate: Date,
    val destinationUrl: String,
    val deeplink: String,
    val promotionImage: String,
    val promotionHeadline: String,
    val promotionDescription: String,
    val promotionSubHeadline: String,
    val claimableCtaText: String,
    val ctaText: String,
    val ctaLink: String,
    val ctaDeepLink: String,
    val backgroundImage: String,
    val promotionTermsModalImage: String,
    val terms: String,
    val expirationDate: Date?,
    val siteExperience: List<String>,
    val productName: String,
    val optIn: Boolean,
    val promotionTypeName: String,
    val promotionOfferCardImage: String,
    val isOfferCardImagePromotion: Boolean,
    val shouldImageCardAutoRefresh: Boolean,
    val isStraplinePromotion: Boolean,
    val nativeStraplineZone: String,
    val nativeStraplineImage: String,
    val gradientColorBegin: String,
    val gradientColorEnd: String,
    val imageCardHasTerms: Boolean?,
    val showOnPromoPage: Boolean,
    val isCrowdsourcedPromotion: CrowdSourcedPromotionDetails
)
