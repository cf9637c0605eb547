package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * Result of claiming a promotion.
 * @param bonusesAwarded Bonuses that have been awarded.
 * @param updatedPromotion Information of the promotion with the relevant updated data.
 * @param errorStatus Status of claiming a promotion
 */
data class UserPromotionClaimResponseV2(
    val bonusesAwarded: List<PromotionBonus>,
    val updatedPromotion: PromotionV4,
    val errorStatus: ErrorStatus
)
