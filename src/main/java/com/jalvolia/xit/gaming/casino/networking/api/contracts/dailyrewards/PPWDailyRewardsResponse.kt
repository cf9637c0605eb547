/*
 * Wraps a nullable list of user promotion details, so callers must handle null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.dailyrewards

import com.jalvolia.xit.gaming.core.networking.api.contract.promotion.UserPromotionsDetails

data class PPWDailyRewardsResponse(
    val userPromotionDetails: List<UserPromotionsDetails>?
)
