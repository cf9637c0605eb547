/*
 * Holds the immutable rewards page state that the tracking middleware's store is typed on.
 */
package com.jalvolia.marketingplatformsdk.rewards.state

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.mobilebase.DKWebViewConfiguration

/**
 * Only product must be given; by default the page starts on REWARDS_CENTER, logged out, with no
 * error shown.
 */
internal data class RewardsPageState(
    val product: MPProduct?,
    val webConfiguration: DKWebViewConfiguration? = null,
    val selectedTab: RewardPageTabType = RewardPageTabType.REWARDS_CENTER,
    val isLoggedIn: Boolean = false,
    val baseUrl: String? = null,
    val openNewWebViewUrl: String? = null,
    val showError: Boolean = false,
    val deeplink: String? = null,
    val promotionId: Long? = null,
)
