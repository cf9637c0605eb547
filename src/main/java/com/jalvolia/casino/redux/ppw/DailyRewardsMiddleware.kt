/*
 * Logs each action reaching the daily rewards middleware along with the current store state. When
 * the rewards web view is closed, it starts a PPW refresh in the given coroutine scope.
 */
package com.jalvolia.casino.redux.ppw

import com.jalvolia.casino.viewmodels.rewards.DailyRewardsActions
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsState
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createDailyRewardsMiddleware(
    ppwRefreshEventProvider: PPWRefreshEventProvider,
    scope: CoroutineScope
) = createMiddleware<DailyRewardsState> { store, next, action ->

    DkLog.d(
        "#DailyRewardsMW", "Action: ${action::class.simpleName} " +
            "result: ${store.state}"
    )

    // The refresh is launched without waiting, so dispatch returns before fetchPPW finishes; every
    // other action is only logged here.
    when (action) {
        is DailyRewardsActions.WebViewClosed -> scope.launch { ppwRefreshEventProvider.fetchPPW() }
    }
}
