package com.jalvolia.accountplatform.accountpage.presentation.navigation

/**
 * Asynchronous function that runs the rewards click action.
 *
 * @param onRewardsClick A lambda that defines the action to be performed when rewards are clicked.
 */
internal suspend fun clickRewards(onRewardsClick: () -> Unit) {
    // The callback itself does not suspend; it runs straight through on the caller's coroutine.
    onRewardsClick()
}
