/*
 * Immutable group of bonuses whose totalNumSlices is stored as given, not summed from each bonus's
 * numSlices.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class PromotionBonusPackage(
    val bonusPackageTypeId: Int,
    val title: String,
    val description: String,
    val promotionBonuses: List<PromotionBonus>,
    val totalNumSlices: Int,
)
