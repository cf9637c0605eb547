package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * Command object used to opt in a promotion.
 * @param promotionId Id of the promotion to opt into.
 * @param zoneName Zone name.
 */

data class UserOptInPromotionCommandV2(
    val promotionId: Int,
    val zoneName: String?
)
