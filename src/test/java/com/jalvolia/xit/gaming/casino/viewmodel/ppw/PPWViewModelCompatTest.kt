/*
 * Checks `PPWViewModel`, created through its generated factory with collaborators supplied by the
 * `PPWApp` rule. The rule is built with `true` and the quests flag. `awaitOnMain` waits until the
 * state meets a condition. The first test checks the order of the refreshed cards and that page
 * changes are tracked as swipes only when the page actually changes. The second narrows the canned
 * answers to the loyalty status and "dashes" paths, refreshes, and expects a lone dynasty card
 * that hides the widget. It then logs out and expects an empty stack.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.casino.viewmodels.ppw.PPWViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWViewModel_Factory
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PPW card stack (J31): the app's PPWViewModel over the refreshed PPW repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPWViewModelCompatTest {
    /**
     * The rule prepares the collaborators and the store that `viewModel()` draws on.
     */
    @get:Rule
    val app = PPWApp(true, FeatureFlag.CAS_PPW_Quests_Enabled)

    /**
     * Each call asks the rule's store, which holds at most one `PPWViewModel`, so repeated calls
     * within a test return the same instance.
     */
    private fun viewModel(): PPWViewModel = ViewModelProvider(app.viewModels, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PPWViewModel_Factory.newInstance(app.user, app.refresh,
            app.tracking, app.flags, app.brand, app.io, app.dependencies, app.userInfo, app.auth) as T
    })[PPWViewModel::class.java]

    /** Swipe events the app's tracking received, by their PPW event name. */
    private fun swipes() = app.tracked.count { (it as? OmnomEvent)?.props?.get(PpwAnalyticsBuilder.PPW_EVENT_NAME) == PpwAnalyticsBuilder.PPW_SWIPE }

    @Test
    fun theRefreshedCardsShowSortedAndSwipesAreTrackedOncePerPage() {
        val viewModel = viewModel()
        awaitOnMain("the card stack") { viewModel.store.state.isVisible }

        assertEquals(listOf(PPWCardName.CasinoQuests, PPWCardName.DailyRewards, PPWCardName.GlobalCasinoCredits,
            PPWCardName.RolloverBonus, PPWCardName.DynastyRewards), viewModel.store.state.cardsToShow)
        // The repeated page 1 is not counted again, so the three changes give two swipes and end
        // on page 2.
        listOf(1, 1, 2).forEach { viewModel.store.dispatch(PPWActions.PageChanged(it)) }
        assertEquals(2, swipes())
        assertEquals(2, viewModel.store.state.currentPage)
    }

    @Test
    fun aLoneDynastyCardHidesTheWidgetAndLoggingOutEmptiesIt() {
        val viewModel = viewModel()
        awaitOnMain("the card stack") { viewModel.store.state.isVisible }
        // Keeps only the canned answers for paths starting with "/loyaltystatus" or containing
        // "dashes", so the next refresh sees only those.
        app.answers.keys.retainAll { it.startsWith("/loyaltystatus") || it.contains("dashes") }

        // The refresh runs off the main thread, so the expected state is awaited rather than read
        // right away.
        app.refresh.fetchPPW()
        awaitOnMain("the lone dynasty card") {
            viewModel.store.state.cardsToShow == listOf(PPWCardName.DynastyRewards) && !viewModel.store.state.isVisible }

        // Logging out goes through the rule's login state, and the view model reacts by emptying
        // the card list.
        app.loggedIn.value = false
        awaitOnMain("the logged-out stack") { viewModel.store.state.cardsToShow.isEmpty() }
        assertEquals(false, viewModel.store.state.isVisible)
    }
}
