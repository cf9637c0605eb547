package com.jalvolia.marketingplatformsdk.blitz.contract

import java.util.Date

/**
 * List of promotions with their respective details available for a user.
 * @param userPromotionDetails List of available promotions with their respective
 * details.
 * @param lastUpdatedTime Last updated time.
 */
data class UserPromotionDetailsResponseV2(
    val userPromotionDetails: List<UserPromotionDetailsV2>,
    val lastUpdatedTime: Date
)
