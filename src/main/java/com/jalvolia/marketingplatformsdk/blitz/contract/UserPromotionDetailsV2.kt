/*
 * Holds a user's opt-in state, promotion, bonus package and awarded bonuses, plus optional display
 * elements.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

import java.util.Date

/**
 * The four display fields default to null, so callers may omit them.
 */
data class UserPromotionDetailsV2(
    val isOptedIn: Boolean,
    val optInDateTime: Date,
    val promotion: PromotionV3,
    val userPromotionStatusId: Int,
    val bonusPackage: PromotionBonusPackage,
    val awardedBonuses: List<PromotionBonus>,
    val bonusOfferId: Int,
    val promotionStatusBadge: PromotionStatusBadge? = null,
    val promotionProgress: PromotionProgress? = null,
    val promotionDetailsButton: PromotionDetailsButton? = null,
    val promotionActionButton: PromotionActionButton? = null
)
