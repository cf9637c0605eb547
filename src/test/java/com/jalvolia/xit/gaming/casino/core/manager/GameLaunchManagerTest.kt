/*
 * Drives the game launch manager through cash, free-credit and demo launches against a
 * MockWebServer that answers as Lisa, and checks the request it sends, the state it reaches and
 * the host calls it makes. The graph's host callback answers the location and permission checks
 * from locationAllowed, returns playspanKey, and pops wallet balances from balances, so a test
 * steers a launch by setting those fields before it calls the manager. Each test queues a response
 * first, then calls a launch method, then waits on the main looper until a recorded host call
 * appears, and only then reads the request and the state. Pusher subscriptions and messages go
 * through the graph's fake pusher.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import android.app.Application
import com.google.gson.JsonParser
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.casino.core.testGame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/** The launch pipeline built as the app's component builds GameLaunchManagerImpl, with Lisa answered by a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameLaunchManagerTest {
    /**
     * Returned for getPlayspanKey; setting it to null makes a launch fail with the Playspan
     * failure and send no request.
     */
    private var playspanKey: String? = "ps-1"
    /**
     * Passed as the first argument to the permission callback; false makes the check report
     * Geolocation failed.
     */
    private var locationAllowed = true

    /** The host's side: geolocation and permission check, Playspan key, game view. */
    private val graph = GameFlowGraph(MockWebServer()) { name, args ->
        when (name) {
            "getPlayspanKey" -> playspanKey
            "checkLocationAndPermission", "checkDemoPermissions" ->
                @Suppress("UNCHECKED_CAST") (args[0] as (Boolean, String, Map<String, String>) -> Unit)(
                    locationAllowed, "Geolocation failed", mapOf("PermissionsFailureContext" to "NoPermission"))
            "updateUserWalletAndGetTotalBalance" -> @Suppress("UNCHECKED_CAST") (args[0] as (BigDecimal) -> Unit)(balances.removeAt(0))
            else -> Unit
        }
    }
    /**
     * Declared after graph but read only inside its callback, which runs later, so the list is set
     * by then. Each wallet call removes and returns the head: the first call yields 10.00 and the
     * second 25.50. A third call would throw on the empty list. The rise from 10.00 to 25.50 is
     * what the store-review test relies on.
     */
    private val balances = mutableListOf(BigDecimal("10.00"), BigDecimal("25.50"))
    private val server = graph.server
    /**
     * Host calls recorded by the graph and read by method name; each recorded call is a list that
     * the tests index into.
     */
    private val calls = graph.glgwCalls
    private val pusher = graph.pusher

    /**
     * Each test runs on a fresh instance of this class, so the graph built for it is closed here
     * after it.
     */
    @After
    fun tearDown() = graph.close()

    /**
     * A successful cash launch. The queued response carries a URL, the Cash play mode and a
     * free-credit channel. The test expects the request path and body, the Launching state, the
     * Pusher subscriptions, the debounce, and the move to Playing once Pusher delivers the
     * session.
     */
    @Test
    fun aCashLaunchAsksLisaWithThePlayspanKeyOpensTheGameViewAndTakesTheSessionFromPusher() {
        // Only this one response is queued; the request count checked further down shows that the
        // second tap made no request.
        server.enqueue(MockResponse().setBody(
            """{"url":"https://games.example/g1?t=1","playMode":"Cash","gameGuid":"g1","freeCreditNotificationSubscriptionChannel":"fc-7"}"""))
        val manager = graph.manager()

        manager.launchCashOnlyGame(testGame(), mapOf("Source" to "Lobby"))
        // The launch finishes off the calling thread, so the test polls on the main looper until
        // the host is asked to open the game view; reading the request or the state before that
        // would race.
        awaitOnMain("the game view") { calls.named("openNativeGameView").isNotEmpty() }

        val request = server.takeRequest()
        // The cash launch ends in the guid of testGame(), g1.
        assertEquals("/casino/games/v1/launch/mobile/cashplay/g1", request.path)
        // The body is parsed as JSON so each field can be checked by name: the Playspan key goes
        // out as ClientKey, and a launch on a jackpot error is allowed.
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("ps-1", body["ClientKey"].asString)
        assertEquals("dkcasino://sb/multi_prod/casino", body["LobbyRedirectLink"].asString)
        assertEquals(true, body["AllowLaunchOnJackpotError"].asBoolean)
        with(manager.state.value) {
            assertEquals(GameLaunchStatus.Launching, status)
            assertEquals("https://games.example/g1?t=1", launchUrl)
            assertEquals(PlayMode.Cash, playMode)
        }
        // Two subscriptions are expected, in order: games, and one built from the response's
        // channel with the credits: prefix.
        assertEquals(listOf("games", "credits:fc-7"), pusher.calls)
        // A second tap while the first launch is under way is dropped by the debounce.
        manager.launchDemoGame(testGame("g2"), emptyMap())
        assertEquals(1, server.requestCount)

        // The payload's publicClientSessionId, sent under the GameInitializationSuccess event, is
        // expected to become the state's session id; it arrives asynchronously, so the test waits
        // for it.
        pusher.messages.tryEmit(PusherMessage("""{"publicClientSessionId":"pcs-9"}""", "casino-notifications-u1", "GameInitializationSuccess"))
        awaitOnMain("the session id") { manager.state.value.publicClientSessionId == "pcs-9" }
        // gameLaunched is given the instance guid that the manager itself holds, and status is
        // expected to go from Launching to Playing without a wait.
        manager.gameLaunched(testGame(), PlayMode.Cash, manager.state.value.gameLaunchInstanceGuid)
        assertEquals(GameLaunchStatus.Playing, manager.state.value.status)
    }

    /**
     * A 400 answer carrying error code LSA-4006 on a free-credit launch. The test expects the
     * failure callback with the insufficient-credits title and message, then a Pusher unsubscribe,
     * then a reset to Idle with no game.
     */
    @Test
    fun aLisaErrorCodeShowsTheInsufficientCreditsErrorAndEndsTheLaunch() {
        server.enqueue(MockResponse().setStatus("HTTP/1.1 400 ").setBody("""{"responseStatus":{"errorCode":"LSA-4006"}}"""))
        val manager = graph.manager()

        manager.launchCCGame(testGame(), emptyMap())
        awaitOnMain("the failure") { calls.named("onGameLaunchFailed").isNotEmpty() }

        // The free-credit launch uses the freecreditplay path rather than cashplay.
        assertEquals("/casino/games/v1/launch/mobile/freecreditplay/g1", server.takeRequest().path)
        // Elements 1 to 4 of the recorded failure are checked: a true flag, the title, the
        // message, and a diagnostic built from the error code. Element 0 is not checked.
        val failure = calls.named("onGameLaunchFailed").single()
        assertEquals(listOf(true, "Insufficient Casino Credits", "You do not have enough casino credits to play this game.",
            "Lisa Api Error: LSA-4006"), failure.subList(1, 5))
        // The unsubscribe comes after the failure callback, so the test waits for it on its own
        // before reading the state.
        awaitOnMain("the unsubscription") { pusher.calls.lastOrNull() == "unsubscribe" }
        assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
        assertEquals(null, manager.state.value.game)
    }

    /**
     * Three checks that stop a launch before Lisa: a denied location, a game that cannot be demoed
     * in demo mode, and a missing Playspan key. Before each case the test clears the recorded
     * calls and builds a new manager, so single() sees only that case's failure.
     */
    @Test
    fun geolocationPlayspanAndDemoChecksStopALaunchBeforeLisa() {
        locationAllowed = false
        // These assertions run with no wait, so the denied location is expected to fail the launch
        // during the call itself; element 4 holds the failure message.
        graph.manager().apply { launchCashOnlyGame(testGame(), emptyMap()) }.let { manager ->
            assertEquals("Geolocation failed", calls.named("onGameLaunchFailed").single()[4])
            assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
        }

        calls.clear()
        // A game with demoable false fails before the demo permission check is asked, as the empty
        // checkDemoPermissions list shows. Element 3 holds the message here.
        graph.manager().launchDemoGame(testGame(demoable = false), emptyMap())
        assertEquals("This game is not available in demo mode.", calls.named("onGameLaunchFailed").single()[3])
        assertEquals(emptyList<Any>(), calls.named("checkDemoPermissions"))

        calls.clear()
        locationAllowed = true
        // With location allowed again, only the null key can stop this launch. Unlike the two
        // cases above, this failure arrives asynchronously, so the test waits for it and then for
        // Idle.
        playspanKey = null
        val manager = graph.manager().apply { launchCashOnlyGame(testGame(), emptyMap()) }
        awaitOnMain("the failure") { calls.named("onGameLaunchFailed").isNotEmpty() }
        assertEquals("Playspan is Missing", calls.named("onGameLaunchFailed").single()[4])
        awaitOnMain("the dismissal") { manager.state.value.status == GameLaunchStatus.Idle }
        // The server is shared by all three cases, so a count of zero means none of them made a
        // request.
        assertEquals(0, server.requestCount)
        assertEquals(emptyList<Any>(), calls.named("openNativeGameView"))
    }

    /**
     * A jackpot cached with auto opt-in sends the cash launch of its game down the opt-in path. A
     * response with playMode Jackpot that also carries jackpotErrorCode still opens the game, in
     * JackpotError mode.
     */
    @Test
    fun aCashLaunchOfAMarketingJackpotGameOptsInAndAJackpotErrorStillLaunchesInJackpotErrorMode() {
        // The jackpot is cached before the manager is built, with zero contributions. Its
        // isAutoOptIn true is what this test pairs with the optinandplay path.
        graph.gameData.store.dispatch(GameDataActions.AddJackpotsToCache(listOf(
            JalvoLiaJackpot(id = "jp1", isAutoOptIn = true, contributionValue = 0.0, playerContributionPct = 0.0))))
        server.enqueue(MockResponse().setBody("""{"url":"https://games.example/g1","playMode":"Jackpot","jackpotErrorCode":"JP-DOWN"}"""))
        val manager = graph.manager()

        manager.launchCashOnlyGame(testGame(jackpotId = "jp1"), emptyMap())
        awaitOnMain("the game view") { calls.named("openNativeGameView").isNotEmpty() }

        assertEquals("/casino/games/v1/launch/mobile/optinandplay/g1", server.takeRequest().path)
        // Jackpot together with an error code is expected to give JackpotError, not Jackpot.
        assertEquals(PlayMode.JackpotError, manager.state.value.playMode)
        // The failed jackpot leaves the player's opt status as it was.
        assertEquals(PCJPOptStatus.Unknown, graph.gameData.getJalvoliaJackpot("jp1")!!.userOptStatus)
    }

    /**
     * A played cash game. After gameLaunched, the first wallet answer (10.00) becomes the pre-game
     * balance. The second answer (25.50) is higher, and that is what leads to the store-review
     * call after dismissal. Collected events must show GameOpened and then GameDismissed.
     */
    @Test
    fun aPlayedGameIsReportedOpenedAndDismissedAndAHigherBalanceAfterItAsksForAStoreReview() {
        server.enqueue(MockResponse().setBody("""{"url":"https://games.example/g1","playMode":"Cash"}"""))
        val manager = graph.manager()
        val events = CopyOnWriteArrayList<GameLaunchEvents>()
        // An Unconfined scope starts collecting inside launch right away, so no event emitted
        // after this point is missed. The list is copy-on-write because events arrive from another
        // thread.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { manager.events.collect { events += it } }
        manager.launchCashOnlyGame(testGame(), emptyMap())
        awaitOnMain("the game view") { calls.named("openNativeGameView").isNotEmpty() }

        manager.gameLaunched(testGame(), PlayMode.Cash, manager.state.value.gameLaunchInstanceGuid)
        // The pre-game balance is the first value popped from balances.
        awaitOnMain("the pre-game balance") { manager.state.value.preGameBalance == BigDecimal("10.00") }
        // GameOpened is emitted on another thread after the wallet call; the player dismisses the game after it opened.
        awaitOnMain("the opened event") { events.any { it is GameLaunchEvents.GameOpened } }
        manager.gameDismissed()
        awaitOnMain("the store review") { calls.named("showStoreReviewIfNecessary").isNotEmpty() }

        // Dismissal is expected to reset status to Idle, clear the pre-game balance and close the
        // native view exactly once.
        assertEquals(GameLaunchStatus.Idle, manager.state.value.status)
        assertEquals(null, manager.state.value.preGameBalance)
        assertEquals(1, calls.named("nativeGameViewClosed").size)
        awaitOnMain("the dismissal event") { events.any { it is GameLaunchEvents.GameDismissed } }
        // Other event types are filtered out; these two must come in this order and carry the same
        // game.
        assertEquals(listOf(GameLaunchEvents.GameOpened(testGame()), GameLaunchEvents.GameDismissed(testGame())),
            events.filter { it is GameLaunchEvents.GameOpened || it is GameLaunchEvents.GameDismissed })
        // Stops the collector so that its coroutine does not outlive the test.
        collector.cancel()
    }
}
