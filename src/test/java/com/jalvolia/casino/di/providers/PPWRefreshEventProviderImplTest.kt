package com.jalvolia.casino.di.providers

import android.app.Application
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.ppw.PPWViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWViewModel_Factory
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J22, the app's side of the PPW: its refresh with the quests flag off, and the card providers the component binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPWRefreshEventProviderImplTest {
    @get:Rule
    val app = PPWApp(loyalty = true) // CAS_PPW_Quests_Enabled off

    /** The reported fault: with the quests flag off nothing may keep the widget waiting on a quests card it never asks for. */
    @Test
    fun withTheQuestsFlagOffTheWidgetShowsTheOtherCardsAndAsksForNoQuests() {
        val viewModel = app.viewModels.viewModel {
            PPWViewModel_Factory.newInstance(app.user, app.refresh, app.tracking, app.flags, app.brand, app.io, app.dependencies, app.userInfo, app.auth)
        }
        awaitOnMain("the card stack") { viewModel.store.state.isVisible }

        assertEquals(listOf(PPWCardName.DailyRewards, PPWCardName.GlobalCasinoCredits, PPWCardName.RolloverBonus, PPWCardName.DynastyRewards),
            viewModel.store.state.cardsToShow)
        assertEquals(RepositoryState.Empty, app.dependencies.casinoQuestsRepository.repositoryStateFlow.value)
        assertEquals(0, app.requests.count { it.path!!.contains("/quest") })
    }

    /** The cards' taps: credits and rollover open the brand's rewards hub, daily rewards its route, a credit game the launch. */
    @Test
    fun theCardProvidersOpenTheRewardsHubTheDailyRewardsPageAndTheCreditGameAndShowTheRefreshedCredits() = runBlocking {
        val navigation = RecordingNavigation()
        val launches = Calls()
        val brand = AppModule.providesBrandConfig()
        val credits = CasinoCreditsProviderImpl_Factory.newInstance(app.dependencies.freeCasinoCreditsRepository,
            app.dependencies.globalCasinoCreditsRepository, fake<GameLaunchProvider>(launches), app.flags, navigation.manager, brand)
        // Before any answer: no credit games, and one global credit of 0.
        assertEquals(emptyList<Any>(), credits.restrictedCasinoCreditsGamesFlow.first())
        assertEquals(0.0, credits.globalCasinoCreditsFlow.first().single().amount, 0.0)

        credits.onGlobalCasinoCardClicked()
        RolloverBonusNavigationProviderImpl_Factory.newInstance(navigation.manager, brand).infoButtonClicked()
        PPWDailyRewardsProviderImpl_Factory.newInstance(app.flags, navigation.manager).launchDailyRewardsGame(42L)
        credits.launchCasinoCreditGame(testGame("g7"), null)

        assertEquals(listOf("gnog://sb/rewards/casino", "gnog://sb/rewards/casino", "ppw_daily_rewards/42"), navigation.links())
        assertEquals(listOf(testGame("g7"), "play button tapped - NATIVE PPW FC Game cell Tapped", emptyMap<String, Any>()),
            launches.named("launchCasinoCreditsGame").single())

        app.refresh
        awaitOnMain("the global credits") { app.dependencies.globalCasinoCreditsRepository.repositoryStateFlow.value == RepositoryState.Success }
        assertEquals(20.0, credits.globalCasinoCreditsFlow.first().single().amount, 0.0)
    }
}
