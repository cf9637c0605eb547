/*
 * Opens the quests drawer in a signed-in host, backed by a PPWApp whose requests are recorded, and
 * checks how the page's calls and links are handled. Each test first puts a PPWQuestsCardViewModel
 * into the host's store. It is built from the app's quests repository, user info, IO, tracking and
 * the host's navigation manager. The test then shows CasinoQuestsModalDestination and watches its
 * dismiss callback.
 */
package com.jalvolia.casino.ui.modal

import android.app.Application
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.ui.callApp
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.ppw.PPWQuestsCardViewModel_Factory
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J24's drawer: the app's CasinoQuestsModalDestination with its PPWQuestsCardViewModel over the PPW on a MockWebServer, signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoQuestsModalTest {
    private val app = PPWApp(true)
    private val host = PageHost(signedIn = true)

    @After
    fun tearDown() {
        host.close()
        // The host is closed first, then the app, the reverse of the order they were made in.
        app.close()
    }

    @Test
    fun theQuestPagesClaimRefetchesTheQuestsAndItsCloseCallDismissesTheDrawer() {
        host.viewModels.viewModel { PPWQuestsCardViewModel_Factory.newInstance(app.dependencies.casinoQuestsRepository, app.userInfo,
            app.io, casinoDomain(), host.navigation.manager, app.tracking) }
        // Counts calls of the drawer's dismiss callback.
        var dismissed = 0
        val page = host.show { CasinoQuestsModalDestination { dismissed++ } }
        // Only the part before the query is compared, so any query parameters the page adds do not
        // matter.
        assertEquals("https://www.samplebrand.com/mf/questDetailView", shadowOf(page).lastLoadedUrl.substringBefore("?"))

        page.callApp(QUEST_TASK_CLAIM)
        // A claim call refetches the quest preview, which shows up as a request on that path.
        awaitOnMain("the quests refetch") { app.requests.any { it.requestUrl!!.encodedPath == "/api/quest/v1/quests/preview" } }
        // The claim alone leaves the drawer open.
        assertEquals(0, dismissed)
        page.callApp(QUEST_CLOSED)
        awaitOnMain("the drawer to close") { dismissed == 1 }
    }

    @Test
    fun theQuestPageKeepsToTheAppsSiteAndLeavesOtherSitesUnloaded() {
        host.viewModels.viewModel { PPWQuestsCardViewModel_Factory.newInstance(app.dependencies.casinoQuestsRepository, app.userInfo,
            app.io, casinoDomain(), host.navigation.manager, app.tracking) }
        val page = host.show { CasinoQuestsModalDestination {} }
        val client = shadowOf(page).webViewClient
        // false means the web view loads the same-site quest URL itself, query and all.
        assertEquals(false, client.shouldOverrideUrlLoading(page, webRequest("https://www.samplebrand.com/mf/questDetailView?tab=2")))
        // true means the client keeps a URL on another site from loading in the drawer.
        assertEquals(true, client.shouldOverrideUrlLoading(page, webRequest("https://other.example/quests")))
    }
}
