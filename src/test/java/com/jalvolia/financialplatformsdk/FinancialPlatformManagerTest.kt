package com.jalvolia.financialplatformsdk

import androidx.lifecycle.Lifecycle
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.marketingplatformsdk.TunnelServer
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
    private var bifrostAnswer = MockResponse().setBody("""{"PlayableAmount":12.50,"PlayableAndWithdrawableAmount":10,"PlayableBonusAmount":3.25}""")
    private val server = TunnelServer { bifrostAnswer }.start()

    @After
    fun tearDown() {
        FpGraph.process.currentState = Lifecycle.State.CREATED
        server.shutdown()
    }

    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean) = runBlocking { withTimeout(5_000) { first(predicate) } }

    private fun FpGraph.balance() = manager.balanceStream.await { it is BalanceResult.Balance } as BalanceResult.Balance

    @Test
    fun atStartTheLoggedInUsersBalanceComesFromTheProvidedWallet() {
        val balance = FpGraph().balance()

        assertEquals(BalanceResult.Balance("USD", BigDecimal(10), BigDecimal(2), BigDecimal(5), BigDecimal.ONE, "Dashes"), balance)
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun aManualRefreshBringsTheWalletsNewBalanceToTheStream() {
        val graph = FpGraph()
        graph.balance()
        graph.dashes = Result.success(FpGraph.wallet(40))

        graph.manager.refreshBalance()

        graph.manager.balanceStream.await { (it as? BalanceResult.Balance)?.playableAmount == BigDecimal(40) }
        graph.manager.fetchStatusStream.await { it == RefreshStatus.Scheduled }
    }

    @Test
    fun withTheFlagOnTheBifrostBalanceIsAskedForAndCombinedWithThePoints() {
        val balance = FpGraph(bifrost = true).balance()

        val request = server.awaitRequest(0)
        assertEquals("bifrost.alpha-gaming.example", request.getHeader("Host"))
        assertEquals("/finapi/v1/userbalances/user-1/casino/USD", request.path)
        assertEquals(BalanceResult.Balance("USD", BigDecimal("12.50"), BigDecimal("3.25"), BigDecimal(5), BigDecimal.ONE, "Bifrost+Dashes"), balance)
    }

    @Test
    fun aFailedBifrostCallFallsBackToTheProvidedWallet() {
        bifrostAnswer = MockResponse().setResponseCode(503)

        assertEquals("Dashes", FpGraph(bifrost = true).balance().source)
        server.awaitRequest(0)
    }

    @Test
    fun aFailedWalletKeepsThePreviousBalanceInTheError() {
        val graph = FpGraph()
        val previous = graph.balance()
        val failure = IllegalStateException("dashes down")
        graph.dashes = Result.failure(failure)

        graph.manager.refreshBalance()

        val error = graph.manager.balanceStream.await { it is BalanceResult.UnknownBalance.UserInfoFetchError }
        assertEquals(BalanceResult.UnknownBalance.UserInfoFetchError(previous, failure), error)
    }

    /** How many times the wallet is asked for while [action] runs and shortly after. */
    private fun FpGraph.walletCallsDuring(action: () -> Unit): Int {
        Thread.sleep(100)
        val before = dashesCalls
        action()
        Thread.sleep(200)
        return dashesCalls - before
    }

    @Test
    fun refreshesAreDeniedWhileLoggedOutOrInTheBackground() {
        val graph = FpGraph()
        graph.balance()

        graph.auth.value = FPAuthEvent.LoggedOut
        graph.manager.balanceStream.await { it == BalanceResult.UnknownBalance.UserLoggedOut }
        assertEquals(0, graph.walletCallsDuring { graph.manager.refreshBalance() })

        graph.auth.value = FPAuthEvent.LoggedIn("user-1")
        graph.balance()
        FpGraph.process.currentState = Lifecycle.State.CREATED
        assertEquals(0, graph.walletCallsDuring { graph.manager.refreshBalance() })
        assertEquals(1, graph.walletCallsDuring { FpGraph.process.currentState = Lifecycle.State.STARTED })
    }
}
