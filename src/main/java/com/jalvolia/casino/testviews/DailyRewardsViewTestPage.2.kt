package com.jalvolia.casino.testviews

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.ui.rewards.DailyRewardsView
import com.jalvolia.casino.ui.rewards.DailyRewardsViewStore
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsViewModel
import com.jalvolia.xit.gaming.core.redux.StoreProvider

@Composable
fun DailyRewardsViewTestPage() {
    // hiltViewModel() keeps one view model per owner across recompositions, so its store survives
    // redraws.
    val dailyRewardsViewModel: DailyRewardsViewModel = hiltViewModel()

    // DailyRewardsView reads its store from the surrounding StoreProvider, not from a parameter.
    StoreProvider(DailyRewardsViewStore, dailyRewardsViewModel.store) {
        StoreProvider(DailyRewardsViewStore, dailyRewardsViewModel.store) {
            DailyRewardsView("372")

        }
    }

}
