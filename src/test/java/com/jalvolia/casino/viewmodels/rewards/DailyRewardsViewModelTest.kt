package com.jalvolia.casino.viewmodels.rewards

import android.app.Application
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.viewModel
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J23, the daily rewards web screen: the app's DailyRewardsViewModel with the PPW refresh the component gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyRewardsViewModelTest {
    @get:Rule
    val app = PPWApp(true)

    /** The page is the casino's daily rewards; closing it (JS close message, /login or back) marks it closed and refetches the PPW. */
    @Test
    fun closingThePageMarksItClosedAndRefetchesThePPW() {
        val viewModel = app.viewModels.viewModel { DailyRewardsViewModel_Factory.newInstance(casinoDomain(), app.refresh) }
        val daily = app.dependencies.dailyRewardsRepository
        awaitOnMain("the first PPW") { daily.repositoryStateFlow.value == RepositoryState.Success }
        assertEquals("https://www.samplebrand.com/dailyrewards", viewModel.store.state.url)
        val asked = app.requests.size
        // Once claimed, the promotion is no longer available (status 3): the refetch must take the card away.
        app.answers["/api/promotions/v2/promotions/details"] = """{"userPromotionDetails":[{"isOptedIn":true,"userPromotionStatusId":3,
            "promotion":{"promotionId":12,"promotionHeadline":"Spin daily"}}]}"""

        viewModel.store.dispatch(DailyRewardsActions.WebViewClosed(true))

        assertEquals(true, viewModel.store.state.isClosed)
        awaitOnMain("the PPW refetch") { daily.repositoryStateFlow.value == RepositoryState.Empty }
        assertEquals(true, app.requests.drop(asked).any { it.requestUrl!!.encodedPath.contains("dashes") })
    }
}
