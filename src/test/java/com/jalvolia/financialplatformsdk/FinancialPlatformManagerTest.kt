/*
 * Tests FinancialPlatformManager through FpGraph, which starts the SDK with a fake wallet, login
 * flow and flag. A TunnelServer answers the flagged balance calls with whatever bifrostAnswer
 * holds when each request arrives. The tests read the manager's balance and status StateFlows
 * through await, which blocks for the first matching value. They cover the balance at start and
 * after a manual refresh, the flag combining the server balance with the wallet, fallback when the
 * server fails, a failed wallet keeping the last balance, and refreshes denied while logged out or
 * in the background.
 */
package com.jalvolia.financialplatformsdk

import androidx.lifecycle.Lifecycle
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FinancialPlatformManagerTest {
    /**
     * A var so a test can swap the answer before start(); the server's lambda reads it on each
     * request.
     */
    private var bifrostAnswer = MockResponse().setBody("""{"PlayableAmount":12.50,"PlayableAndWithdrawableAmount":10,"PlayableBonusAmount":3.25}""")
    private val server = TunnelServer { bifrostAnswer }.start()
    private lateinit var graph: FpGraph

    @After
    fun tearDown() {
        // Only start() sets graph, so a test that fails before starting skips close.
        if (::graph.isInitialized) graph.close()
        server.shutdown()
    }

    /**
     * Keeps the graph for tearDown, which must undo the SDK's process-wide start.
     */
    private fun start(bifrost: Boolean = false) = FpGraph(bifrost).also { graph = it }

    /**
     * first returns the current value at once if it matches, and otherwise suspends; after 15 s
     * withTimeout throws and fails the test.
     */
    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean) = runBlocking { withTimeout(15_000) { first(predicate) } }

    private fun FpGraph.balance() = manager.balanceStream.await { it is BalanceResult.Balance } as BalanceResult.Balance

    /** The Bifrost calls that reached the server (a request is recorded before it is answered). */
    private fun bifrostRequests() = server.requests.filter { it.getHeader("Host")!!.startsWith("bifrost.") }

    @Test
    fun atStartAndOnAManualRefreshTheLoggedInUsersBalanceComesFromTheProvidedWallet() {
        val graph = start()

        // wallet(10) gives USD amounts 10, 10, 0, 2, 1 and an XPP entry of 5. The balance shows
        // these as 10, 2, the XPP 5 and 1, from the source "Dashes".
        assertEquals(BalanceResult.Balance("USD", BigDecimal(10), BigDecimal(2), BigDecimal(5), BigDecimal.ONE, "Dashes"), graph.balance())
        assertTrue(bifrostRequests().isEmpty())

        // The next wallet read returns 40, and only a refresh asks the wallet again.
        graph.dashes = Result.success(FpGraph.wallet(40))
        graph.manager.refreshBalance()

        graph.manager.balanceStream.await { (it as? BalanceResult.Balance)?.playableAmount == BigDecimal(40) }
        // After the manual refresh, the status goes back to Scheduled.
        graph.manager.fetchStatusStream.await { it == RefreshStatus.Scheduled }
    }

    @Test
    fun withTheFlagOnTheBifrostBalanceIsAskedForAndCombinedWithThePoints() {
        val balance = start(bifrost = true).balance()

        val request = bifrostRequests().first()
        assertEquals("bifrost.alpha-gaming.example", request.getHeader("Host"))
        assertEquals("/finapi/v1/userbalances/user-1/casino/USD", request.path)
        // 12.50 and 3.25 come from the server's PlayableAmount and PlayableBonusAmount. The 5 and
        // 1 still come from the wallet, so the source names both.
        assertEquals(BalanceResult.Balance("USD", BigDecimal("12.50"), BigDecimal("3.25"), BigDecimal(5), BigDecimal.ONE, "Bifrost+Dashes"), balance)
    }

    @Test
    fun aFailedBifrostCallFallsBackToTheProvidedWallet() {
        // Set before start so the first flagged call already gets a 503.
        bifrostAnswer = MockResponse().setResponseCode(503)

        assertEquals("Dashes", start(bifrost = true).balance().source)
        assertTrue(bifrostRequests().isNotEmpty())
    }

    @Test
    fun aFailedWalletKeepsThePreviousBalanceInTheError() {
        val graph = start()
        val previous = graph.balance()
        // Waits for the start's refreshes to end, so none of them reads the failure set below.
        graph.settled()
        val failure = IllegalStateException("dashes down")
        graph.dashes = Result.failure(failure)

        graph.manager.refreshBalance()

        val error = graph.manager.balanceStream.await { it is BalanceResult.UnknownBalance.UserInfoFetchError }
        // The error carries the last good balance and the same exception the wallet returned.
        assertEquals(BalanceResult.UnknownBalance.UserInfoFetchError(previous, failure), error)
    }

    /** The (IsAuthenticated, IsForegrounded) of each manual refresh the SDK reported as denied. */
    private fun FpGraph.denials() = events.map { (it as EventProps).props }
        .filter { "BalanceRefreshDenied" in it.values && it["RefreshReason"] == "Manual" }.map { it["IsAuthenticated"] to it["IsForegrounded"] }

    @Test
    fun refreshesAreDeniedWhileLoggedOutOrInTheBackgroundAndComingBackRefreshes() {
        val graph = start()
        graph.balance()
        graph.settled()

        graph.auth.value = FPAuthEvent.LoggedOut
        graph.manager.balanceStream.await { it == BalanceResult.UnknownBalance.UserLoggedOut }
        graph.manager.refreshBalance()
        // The denial records IsAuthenticated false and IsForegrounded true.
        assertEquals(listOf("false" to "true"), graph.denials())

        graph.auth.value = FPAuthEvent.LoggedIn("user-1")
        graph.balance()
        // CREATED puts the process in the background while the user stays logged in.
        FpGraph.process.currentState = Lifecycle.State.CREATED
        graph.manager.refreshBalance()
        assertEquals(listOf("false" to "true", "true" to "false"), graph.denials())

        // Counts the wallet reads so far; returning to STARTED must cause at least one more, or
        // the loop fails after 15 s.
        val calls = graph.dashesCalls
        FpGraph.process.currentState = Lifecycle.State.STARTED
        val until = System.nanoTime() + 15_000_000_000L
        while (graph.dashesCalls == calls) { check(System.nanoTime() < until) { "no refresh on return" }; Thread.sleep(10) }
    }
}
