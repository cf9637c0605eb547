/*
 * Checks the leaderboard view model's store on its own WebView. The store starts on the domain's
 * leaderboards page. BackPressed calls goBack on the page from the last UpdateBackNavigation, but
 * only while that action said it could go back. ShowOneDKHeader resets the state. The actions run
 * in order, and each check depends on the back-navigation state the step before it left.
 */
package com.jalvolia.casino.viewmodels.leaderboard

import android.app.Application
import android.webkit.WebView
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.viewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J25, the leaderboards tab: the app's LeaderboardViewModel as the component builds it (casino domain). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardViewModelTest {
    /**
     * Holds the view model this test makes; tearDown clears it after each test.
     */
    private val viewModels = ViewModelStore()

    @After
    fun tearDown() = viewModels.clear()

    /** The tab loads the casino's leaderboards; back steps the page back only while it has history, and the header resets it. */
    @Test
    fun backStepsThePageBackOnlyWhileItHasHistory() {
        val store = viewModels.viewModel { LeaderboardViewModel_Factory.newInstance(casinoDomain()) }.store
        // The shadow page always reports it can go back, so a goBack that is not called can only
        // come from the store's own flag.
        val page = WebView(RuntimeEnvironment.getApplication()).also { shadowOf(it).setCanGoBack(true) }
        assertEquals("https://www.samplebrand.com/leaderboards", store.state.url)

        store.dispatch(LeaderboardActions.UpdateBackNavigation(page, canGoBack = false))
        store.dispatch(LeaderboardActions.BackPressed)
        // The flag is false, so the press is ignored even though the page itself has history.
        assertEquals(0, shadowOf(page).goBackInvocations)

        store.dispatch(LeaderboardActions.UpdateBackNavigation(page, canGoBack = true))
        store.dispatch(LeaderboardActions.BackPressed)
        assertEquals(1, shadowOf(page).goBackInvocations)

        // The header action drops the page and flag the store kept, so the next press has nothing
        // to step back.
        store.dispatch(LeaderboardActions.ShowOneDKHeader)
        store.dispatch(LeaderboardActions.BackPressed)
        assertEquals(1, shadowOf(page).goBackInvocations)
        // After the reset, the state equals one built from the URL alone, with every other field
        // at its default.
        assertEquals(LeaderboardState(url = store.state.url), store.state)
    }
}
