/*
 * Builds the game repository through CasinoCoreModule.providesGameRepository against the mock
 * server inside GameFlowGraph, and checks the request path and body that each launch and in-game
 * play-mode call sends. The repository helper builds a fresh repository for each test. Its flag
 * fake answers every isEnabled query with the multiJackpot argument, so one test covers the
 * flag-off routes and the other the flag-on routes. Each response is enqueued before its call and
 * read back with takeRequest, so the order of enqueue, call and takeRequest must match one for
 * one.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

import android.app.Application
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService
import com.jalvolia.xit.gaming.casino.core.serviceOn
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Lisa game repository as CasinoCoreModule provides it: which endpoint and command each launch and in-game change takes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiGameRepositoryTest {
    /**
     * The graph owns the mock server and the game data handed to the repository, and its callback
     * ignores both arguments. tearDown closes the graph after every test.
     */
    private val graph = GameFlowGraph(MockWebServer()) { _, _ -> Unit }
    private val server = graph.server

    /**
     * The flag fake returns multiJackpot for isEnabled whatever flag is asked, and an empty string
     * for any other call. The second fake answers every call with the same string.
     */
    private fun repository(multiJackpot: Boolean) = CasinoCoreModule.providesGameRepository(
        serviceOn(server, LisaApiService::class.java), fake { _, _ -> "dkcasino" }, graph.gameData,
        fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") multiJackpot else "" })

    @After
    fun tearDown() = graph.close()

    @Test
    fun demoLaunchesSendNoPlayspanKeyAndAnOptInLaunchNeedsAJackpot() = runBlocking {
        // Only one response is queued. The jackpot launch further down must not reach the server,
        // which the final request count of 1 confirms.
        server.enqueue(MockResponse().setBody("""{"url":"https://games.example/demo","playMode":"Demo"}"""))
        val repository = repository(multiJackpot = false)

        // A demo launch goes to the v1 demoplay path with testGame's id g1. Its body must not
        // contain ClientKey.
        val demo = repository.getPlayableGame(testGame(), "ps-1", GameLaunchMode.DEMO)!!

        assertEquals("https://games.example/demo", demo.mobileGameLaunchModel.url)
        server.takeRequest().let {
            assertEquals("/casino/games/v1/launch/mobile/demoplay/g1", it.path)
            assertEquals(false, it.body.readUtf8().contains("ClientKey"))
        }
        // A JP launch of a game without a jackpot id returns null without sending any request.
        assertNull(repository.getPlayableGame(testGame(jackpotId = null), "ps-1", GameLaunchMode.JP))
        assertEquals(1, server.requestCount)
    }

    @Test
    fun theMultiJackpotFlagMovesLaunchSwitchAndRefreshToTheirV2ContractsAndBatchesOptChanges() = runBlocking {
        val repository = repository(multiJackpot = true)
        // With the flag on, a MULTI_JACKPOT launch uses the v2 cashplay path. The launched game
        // takes its provider and provider game id from the response.
        server.enqueue(MockResponse().setBody("""{"url":"https://games.example/mj","playMode":"Cash","casinoProvider":"NetEnt","providerGameId":"ne-1"}"""))
        val launched = repository.getPlayableGame(testGame(), "ps-1", GameLaunchMode.MULTI_JACKPOT)!!
        assertEquals("/casino/games/v2/launch/mobile/cashplay/g1", server.takeRequest().path)
        assertEquals(listOf("NetEnt", "ne-1"), listOf(launched.game.provider, launched.game.providerGameId))

        // The game switch goes to the v2 gameswitch path, and the result carries playMode,
        // gameGuid and the provider-jackpot flag from the response.
        server.enqueue(MockResponse().setBody("""{"playerJackpotsDetails":[],"isProviderJackpotGame":true,"playMode":"Jackpot","gameGuid":"g2"}"""))
        val switched = repository.switchGame("g2", "ne-2", "NetEnt", "pcs-9")!!
        assertEquals("/casino/games/v2/playmodechange/mobile/gameswitch", server.takeRequest().path)
        assertEquals(listOf("Jackpot", "g2", true), listOf(switched.playMode, switched.gameGuid, switched.isProviderJackpotGame))

        // The refresh stays on the v1 path even with the flag on, and its body holds only the
        // session id.
        server.enqueue(MockResponse().setBody("""{"playMode":"Cash","isProviderJackpotGame":false}"""))
        assertEquals(PlayMode.Cash.name, repository.changeUserPlayMode("pcs-9")?.playMode)
        server.takeRequest().let {
            assertEquals("/casino/games/v1/playmodechange/mobile/refresh", it.path)
            assertEquals("""{"PublicClientSessionId":"pcs-9"}""", it.body.readUtf8())
        }

        // Opting in posts the session and the jackpot ids, in the order given, to batchoptin; the
        // result's playMode comes from the response.
        server.enqueue(MockResponse().setBody("""{"playMode":"Jackpot","success":{},"fail":{}}"""))
        assertEquals("Jackpot", repository.postMultiJackpotOptStatusChangedInGame(true, listOf("jp1", "jp2"), "pcs-9").playMode)
        server.takeRequest().let {
            assertEquals("/casino/games/v1/playmodechange/mobile/batchoptin", it.path)
            assertEquals("""{"PublicClientSessionId":"pcs-9","JackpotIds":["jp1","jp2"]}""", it.body.readUtf8())
        }
        // A 500 makes the opt-out call throw, yet the request has already reached batchoptout. The
        // boolean argument alone picks opt-in versus opt-out.
        server.enqueue(MockResponse().setResponseCode(500))
        assertThrows(Throwable::class.java) { runBlocking { repository.postMultiJackpotOptStatusChangedInGame(false, listOf("jp1"), "pcs-9") } }
        assertEquals("/casino/games/v1/playmodechange/mobile/batchoptout", server.takeRequest().path)
    }
}
