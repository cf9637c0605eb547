/*
 * Checks that BalanceManager.refreshBalanceSync suspends until the wallet answers and then returns
 * that answer. The stub wallet takes each amount from a channel, so the test decides when each
 * fetch ends. It lets the foreground fetch finish with 10, starts the manual refresh, waits for
 * its ManualRefresh status, and only then releases 25.
 */
package com.jalvolia.financialplatformsdk.balance

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase
import com.jalvolia.financialplatformsdk.domain.BalanceRefreshConfig
import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BalanceManagerTest {
    /**
     * Default keeps the manager's coroutines off the runBlocking thread, and tearDown cancels the
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val tracker = BalanceAnalyticsTracker(FPAnalyticsEventTracker(object : TrackingManager { override fun trackEvent(event: Event) {} }))

    @After
    fun tearDown() = scope.cancel()

    /**
     * Builds a USD balance whose other three amounts are zero; the assertions rely on two
     * separately built values comparing equal.
     */
    private fun balance(usd: Int) = BalanceResult.Balance("USD", usd.toBigDecimal(), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "Dashes")

    @Test
    fun aSyncRefreshWaitsForTheWalletAndGivesBackTheNewBalance() = runBlocking {
        // The wallet answers each fetch with the next amount the test hands it.
        val amounts = Channel<Int>(Channel.UNLIMITED)
        val wallet = object : WalletUseCase {
            // receive() suspends each fetch until the test sends an amount, and with UNLIMITED
            // capacity send never suspends the test.
            override suspend fun invoke(userKey: String, currencyCode: String) = Result.success(balance(amounts.receive()))
        }
        // As FinancialPlatformModule builds it (the daemon's default 30 s period does not tick here).
        val manager = BalanceManager(MutableStateFlow(FPAuthEvent.LoggedIn("user-1")), MutableStateFlow("USD"), wallet,
            BalanceDaemon(scope, BalanceRefreshConfig(), tracker), BalanceTrackingMiddlewareFactory(tracker), tracker, scope)
        // Starts the first fetch, which the send of 10 then completes.
        manager.onForeground()
        amounts.send(10)
        withTimeout(10_000) { manager.balanceStream.first { it == balance(10) } }

        // Run as its own coroutine on Default because it suspends until 25 is sent, and that send
        // happens later in this coroutine.
        val sync = async(Dispatchers.Default) { manager.refreshBalanceSync() }
        // Waiting for ManualRefresh puts the manual fetch in flight before its answer exists, so
        // the returned 25 shows that the call waited for it.
        withTimeout(10_000) { manager.fetchStatusStream.first { it == RefreshStatus.ManualRefresh } }
        amounts.send(25)

        // If the refresh never returns, withTimeout throws TimeoutCancellationException after 10
        // seconds instead of hanging the test.
        assertEquals(balance(25), withTimeout(10_000) { sync.await() })
    }
}
