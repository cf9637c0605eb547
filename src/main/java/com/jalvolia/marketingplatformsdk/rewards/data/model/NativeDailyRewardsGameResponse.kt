/*
 * Holds a promotion id; its companion names it LAUNCH_NATIVE_DAILY_REWARDS_GAME.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.model

internal data class NativeDailyRewardsGameResponse(val promotionId: Int) {
    companion object {
        const val name = "LAUNCH_NATIVE_DAILY_REWARDS_GAME"
    }
}
