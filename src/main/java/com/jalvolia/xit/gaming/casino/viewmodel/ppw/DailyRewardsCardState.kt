package com.jalvolia.xit.gaming.casino.viewmodel.ppw

/**
 * Model for the daily rewards card state.
 */
data class DailyRewardsCardState(
    val backgroundImageSource: String = "",
    val headline: String = "",
    val description: String = "",
    val terms: String = "",
    val isOptedIn: Boolean = false,
    val rewardsIconSource: String = "",
    val promotionId: Long? = null,
    val isRedeemOnCoolDown: Boolean = false
)
