package com.jalvolia.xit.gaming.casino.repository.dailyrewards

/**
 * Insights regarding current Daily Reward
 *
 * @property [headline] Daily Reward headline/summary
 * @property [description] Daily Reward description
 * @property [terms] Terms and conditions of current Daily Reward
 * @property [isOptedIn] Whether player is opted in into current Daily Reward
 */
data class DailyRewards(
    val headline: String,
    val description: String,
    val terms: String,
    val isOptedIn: Boolean,
    val promotionId: Long,
)
