/*
 * Renders the rewards screen content for previews, using a fresh Sportsbook RewardsPageState and
 * two empty callback lambdas.
 */
package com.jalvolia.marketingplatformsdk.rewards

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.rewards.state.RewardsPageState

internal val sportsbookRewardsPreviewContent: @Composable () -> Unit = {
    RewardsScreenContent(
        RewardsPageState(MPProduct.Sportsbook),
        {},
        {}
    )
}
