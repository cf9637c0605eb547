/*
 * Loads the leaderboard page in a signed-out PageHost and checks, link by link, which URLs its
 * web-view client keeps from loading and what each kept link sets off. The view model from
 * LeaderboardViewModel_Factory lives in the host's view-model store, and its store reaches
 * LeaderboardView through StoreProvider under LocalLeaderboardStore. follow returns the client's
 * answer for one URL. The host records auth calls and navigation links across the whole test, so
 * each later assertion counts everything that came before it.
 */
package com.jalvolia.casino.ui.leaderboard

import android.app.Application
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.ui.callApp
import com.jalvolia.casino.ui.follow
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.leaderboard.LeaderboardViewModel_Factory
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J25's page rules: the app's LeaderboardView in the leaderboard store of its route; the page's links as the web view's client gets them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaderboardViewTest {
    private val host = PageHost(signedIn = false)

    @After
    fun tearDown() = host.close()

    @Test
    fun loginResponsibleGamingAndRootLinksStayInTheAppOtherPagesLoadAndAnOptInCallGoesHome() {
        val store = host.viewModels.viewModel { LeaderboardViewModel_Factory.newInstance(casinoDomain()) }.store
        val page = host.show { StoreProvider(LocalLeaderboardStore, store) { LeaderboardView {} } }

        // The login URL is kept in the app and handled as one onLoginClicked on the host's auth,
        // and it adds no navigation link.
        assertTrue(page.follow("https://www.samplebrand.com/login?returnUrl=/leaderboards"))
        assertEquals(1, host.auth.named("onLoginClicked").size)
        assertTrue(page.follow("https://myaccount.samplebrand.com/responsible-gaming"))
        assertTrue(page.follow("https://gamingcontrolboard.pa.gov/"))
        assertTrue(page.follow("https://www.samplebrand.com/"))
        assertTrue(page.follow("https://www.samplebrand.com/?tab=1"))
        // Four non-login follows leave three links, because both forms of the root URL together
        // add a single app_lobby.
        assertEquals(listOf("https://myaccount.samplebrand.com/responsible-gaming", "https://gamingcontrolboard.pa.gov/", "app_lobby"),
            host.navigation.links())
        // A same-site page other than the root gives false, so the web view loads it itself.
        assertFalse(page.follow("https://www.samplebrand.com/leaderboards/results"))

        page.callApp(PROMOTION_OPTED_IN)
        // The call is handled asynchronously, so the test polls on the main thread until the
        // newest link is casino_home.
        awaitOnMain("the casino home") { host.navigation.links().lastOrNull() == "casino_home" }
    }
}
