/*
 * Opens the daily rewards game by navigating to a route built from the game id, e.g. 42 gives
 * "ppw_daily_rewards/42".
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider

class PPWDailyRewardsProviderImpl(
    featureFlagProvider: FeatureFlagProvider,
    private val navigationManager: NavigationManager
): PPWDailyRewardsProvider {
    var _featureFlagViewModel: FeatureFlagProvider = featureFlagProvider

    override fun launchDailyRewardsGame(gameGuid: Long) {
        navigationManager.navigate("ppw_daily_rewards/${gameGuid}")
    }
}
