/*
 * Host callback that starts the daily rewards game with a numeric ID.
 */
package com.jalvolia.xit.gaming.casino.init

interface PPWDailyRewardsProvider {
    fun launchDailyRewardsGame(id: Long)
}
