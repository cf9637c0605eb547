/*
 * Shows the daily-rewards page in a signed-out host and checks its link handling and its close
 * call. DailyRewardsViewModel, built over the app's refresh, is placed in the host's store, and
 * its store is handed to DailyRewardsView.
 */
package com.jalvolia.casino.ui.rewards

import android.app.Application
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.ui.callApp
import com.jalvolia.casino.ui.follow
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.rewards.DailyRewardsViewModel_Factory
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23's page: the app's DailyRewardsView in its route's store (DailyRewardsViewModel over the PPW on a MockWebServer), signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyRewardsViewTest {
    private val app = PPWApp(true)
    private val host = PageHost(signedIn = false)

    @After
    fun tearDown() {
        host.close()
        app.close()
    }

    @Test
    fun theLoginPageIsKeptOutForTheNativeLoginAndThePagesCloseCallClosesIt() {
        val viewModel = host.viewModels.viewModel { DailyRewardsViewModel_Factory.newInstance(casinoDomain(), app.refresh) }
        val page = host.show { StoreProvider(DailyRewardsViewStore, viewModel.store) { DailyRewardsView("12") } }
        // The argument "12" becomes the last path segment of the loaded URL.
        assertEquals("https://www.samplebrand.com/dailyrewards/12", shadowOf(page).lastLoadedUrl.substringBefore("?"))
        // Read after the page is shown, so the check below counts only the call made by the login
        // follow.
        val logins = host.auth.named("onLoginClicked").size // the signed-out page also asks once its effect has run

        // The login link is intercepted and turned into one more onLoginClicked instead of being
        // loaded.
        assertTrue(page.follow("https://www.samplebrand.com/login"))
        assertEquals(logins + 1, host.auth.named("onLoginClicked").size)
        // Other pages under the same rewards path load in the web view.
        assertFalse(page.follow("https://www.samplebrand.com/dailyrewards/12/claim"))

        page.callApp(CLOSE_NATIVE_DAILY_REWARDS_GAME) // the injected script sends each of the page's calls as this one
        // The close is handled asynchronously and ends with isClosed set in the view model's
        // store.
        awaitOnMain("the page to close") { viewModel.store.state.isClosed }
    }
}
