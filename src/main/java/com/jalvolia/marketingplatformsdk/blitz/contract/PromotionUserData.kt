/*
 * Bundles a required statusId with optional badge, progress, details, action and terms-view button
 * data; omitted parts stay null.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionUserData(
    val statusId: Int,
    val promotionStatusBadge: PromotionStatusBadge? = null,
    val promotionProgress: PromotionProgress? = null,
    val promotionDetailsButton: PromotionDetailsButton? = null,
    val promotionActionButton: PromotionActionButton? = null,
    val termsViewActionButton: TermsViewActionButton? = null
)
