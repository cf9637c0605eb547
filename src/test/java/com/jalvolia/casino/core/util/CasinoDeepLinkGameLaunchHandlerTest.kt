/*
 * Runs game-launch deep links through the handler built from a LaunchChain, with game lookups
 * answered by a MockWebServer. Each test enqueues the lookup response, calls
 * handleDeepLinkGameLaunch, and then checks the request path the server received. It also reads
 * back the launch method, game id and properties that the chain recorded. A GUID id is looked up
 * on the v4 games path, and any other id on the deeplink alias path. The launch type picks the
 * launch method and the "deeplink" property.
 */
package com.jalvolia.casino.core.util

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** J11: game-launch deep links through CasinoDeepLinkGameLaunchHandler as the component builds it, Wiseau on a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoDeepLinkGameLaunchHandlerTest {
    private val server = MockWebServer()
    private val chain = LaunchChain(server)
    private val handler = CasinoDeepLinkGameLaunchHandler_Factory.newInstance(chain.events, chain.wiseau, chain.casinoGate)
    private val guid = "3f2b7c1e-8d4a-4b6e-9f10-2a5c7e9d1b34"

    @After
    fun tearDown() = server.shutdown()

    private fun wiseauGame(id: String) = MockResponse().setBody(
        """{"Game":{"GameGuid":"$id","GameName":"Lucky Sevens","Provider":"Evolution","GameType":"Slots"}}""")

    /**
     * Waits up to five seconds for the next request; the !! fails the test when none arrived.
     */
    private fun path() = server.takeRequest(5, TimeUnit.SECONDS)!!.path!!

    @Test
    fun aGuidLinkLaunchesTheGameForCashWithTheLinkSource() = runBlocking {
        server.enqueue(wiseauGame(guid))
        val link = Uri.parse("gnog://cs/launch/$guid?source=push")
        // With no launch type, a GUID launches cash-only. The source query parameter becomes
        // CasinoWidgetType, and the launch context is "Deeplink: " plus the whole link.
        handler.handleDeepLinkGameLaunch(guid, null, link)

        assertEquals("/api/api/v4/games/$guid", path())
        val (method, launched, props) = chain.launched()
        assertEquals("launchCashOnlyGame" to guid, method to launched)
        assertEquals("Cash", props["deeplink"])
        assertEquals("push", props["CasinoWidgetType"])
        assertEquals("Deeplink: $link", props["CasinoGameLaunchContext"])
    }

    @Test
    fun anAliasIsLookedUpByAliasAndTheLaunchTypePicksTheMode() = runBlocking {
        server.enqueue(wiseauGame("g-alias"))
        // The launched id comes from the response body: the alias resolves to g-alias, which is
        // then launched as Demo.
        handler.handleDeepLinkGameLaunch("lucky-sevens", "demo", Uri.parse("gnog://cs/launch/lucky-sevens/demo"))
        assertEquals("/api/api/v1/games/deeplink/lucky-sevens?ClientType=MOBILE", path())
        assertEquals(Triple("launchDemoGame", "g-alias", "Demo"), chain.launched().let { Triple(it.first, it.second, it.third["deeplink"]) })

        // A second chain and handler on the same server, for the "cc" launch type, which maps to
        // launchCCGame and "Casino Credits".
        val second = LaunchChain(server)
        server.enqueue(wiseauGame(guid))
        CasinoDeepLinkGameLaunchHandler_Factory.newInstance(second.events, second.wiseau, second.casinoGate)
            .handleDeepLinkGameLaunch(guid, "cc", Uri.parse("gnog://cs/launch/$guid/cc"))
        assertEquals("/api/api/v4/games/$guid", path())
        assertEquals(Triple("launchCCGame", guid, "Casino Credits"), second.launched().let { Triple(it.first, it.second, it.third["deeplink"]) })
    }

    @Test
    fun aRefusedPlayspanABlankIdAnUnknownLaunchTypeOrGameLaunchesNothing() = runBlocking {
        chain.gate.playspan = false
        handler.handleDeepLinkGameLaunch(guid, "cash", Uri.parse("gnog://cs/launch/$guid/cash"))
        // The blank id also makes no request; the request count stays at zero.
        handler.handleDeepLinkGameLaunch(" ", "cash", Uri.parse("gnog://cs/launch/%20/cash"))
        assertEquals(0, server.requestCount) // login refused: Wiseau is not even asked

        chain.gate.playspan = true
        server.enqueue(wiseauGame(guid))
        // An unknown launch type still fetches the game (request one) but launches nothing.
        handler.handleDeepLinkGameLaunch(guid, "freeplay", Uri.parse("gnog://cs/launch/$guid/freeplay"))
        // A 404 for the GUID ends the launch after a single lookup; this is request two.
        server.enqueue(MockResponse().setResponseCode(404))
        handler.handleDeepLinkGameLaunch(guid, "cash", Uri.parse("gnog://cs/launch/$guid/cash"))
        assertEquals(2, server.requestCount) // an unknown GUID is not retried as an alias
        assertTrue(chain.launches.isEmpty())
    }
}
