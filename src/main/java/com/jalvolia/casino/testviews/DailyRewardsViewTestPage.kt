/*
 * Provides two composable entry points that show DailyRewardsView. The property version dispatches
 * WebViewClosed(false) through DailyRewardsViewStore on first composition, then hides the view
 * once the selected isClosed becomes true. The function version takes the store from a Hilt view
 * model and passes it to StoreProvider, keyed by DailyRewardsViewStore. It then renders the view
 * with no isClosed check.
 */
package com.jalvolia.casino.testviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.ui.rewards.DailyRewardsView
import com.jalvolia.casino.ui.rewards.DailyRewardsViewStore
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsActions
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsState
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsViewModel
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState

/**
 * Dispatches WebViewClosed(false) once, on first composition, before reading state, and shows the
 * view only while the selected isClosed is false.
 */
val DailyRewardsViewTestPage: @Composable () -> Unit = {
    val store = DailyRewardsViewStore
    val dispatch = rememberDispatch(store)

    remember { dispatch(DailyRewardsActions.WebViewClosed(false)) }

    val scope = rememberCoroutineScope()
    val isClosed = rememberSelectedState(
        store,
        { state: DailyRewardsState -> state.isClosed },
        scope
    )
    isClosed.value.let { isClosed ->
        if (!isClosed) {
            // This leaves composition when isClosed becomes true, and it passes the same "372"
            // argument as the function version below.
            DailyRewardsView("372")
        }
    }
}

@Composable
fun DailyRewardsViewTestPage() {
    // hiltViewModel keeps one instance per ViewModelStoreOwner, so the store survives
    // recomposition.
    val dailyRewardsViewModel: DailyRewardsViewModel = hiltViewModel()

    StoreProvider(DailyRewardsViewStore, dailyRewardsViewModel.store) {
        StoreProvider(DailyRewardsViewStore, dailyRewardsViewModel.store) {
            DailyRewardsView("372")

        }
    }

}
