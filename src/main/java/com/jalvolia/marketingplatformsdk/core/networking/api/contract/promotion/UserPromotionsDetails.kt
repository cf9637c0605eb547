/*
 * Pairs a promotion with the user's opt-in flag and numeric status id.
 */
package com.jalvolia.marketingplatformsdk.core.networking.api.contract.promotion

data class UserPromotionsDetails(
    val isOptedIn: Boolean,
    val promotion: Promotion,
    val userPromotionStatusId: Int
)
