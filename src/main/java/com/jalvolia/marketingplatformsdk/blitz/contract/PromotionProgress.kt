/*
 * Carries a promotion's progress bar, balances and forfeit text.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * Every field defaults to null, so an instance with no arguments is valid.
 */
data class PromotionProgress(
    val progressBarPercentage: Int? = null,
    val progressBarLabel: String? = null,
    val depositBalance: Float? = null,
    val bonusBalance: Float? = null,
    val offerDisplayName: String? = null,
    val forfeitModalText: String? = null
)
