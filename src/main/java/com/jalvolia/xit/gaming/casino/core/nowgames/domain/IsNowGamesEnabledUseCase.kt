/*
 * Decides whether Now Games is available by combining login state, betslip state, product config,
 * the stored user setting and a feature flag.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.domain

import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class IsNowGamesEnabledUseCase(
    val featureFlagProvider: FeatureFlagProvider,
    val productConfigProvider: ProductConfigProvider,
    val nowGamesStateProvider: NowGamesStateProvider,
    val authProvider: AuthProvider
) {
    operator fun invoke(isBetslipClosed: Boolean): Boolean {
        // All five conditions must be true. Because && short-circuits, a logged-out user or an
        // open betslip returns false without the remaining providers being queried.
        return authProvider.isLoggedIn().value &&
                isBetslipClosed &&
                productConfigProvider.isNowGamesCasinoGameEnabled() &&
                nowGamesStateProvider.isNowGamesSettingsEnabled() &&
                featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.SB_Casino_NOW_Games_Enabled)
    }
}
