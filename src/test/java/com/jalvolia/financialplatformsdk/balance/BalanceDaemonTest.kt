/*
 * Drives BalanceDaemon on real threads, both through BalanceManager's foreground and background
 * calls and through the daemon's own start, failure and stop calls. Each test uses a 50 ms period,
 * counts the wallet fetches or refreshStream ticks that follow, and polls those counters with
 * waitFor and settles until they reach a count or stop moving.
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BalanceDaemonTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope's other coroutines, and
     * Default runs them off the test thread, which blocks in waitFor; tearDown cancels the scope
     * so no ticking coroutine outlives a test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The TrackingManager drops every event, so tracking calls run but record nothing.
     */
    private val tracker = BalanceAnalyticsTracker(FPAnalyticsEventTracker(object : TrackingManager { override fun trackEvent(event: Event) {} }))

    @After
    fun tearDown() = scope.cancel()

    /**
     * Only the period varies between tests; the config's other two arguments stay fixed at 60
     * seconds and 1.0.
     */
    private fun daemon(period: Long) = BalanceDaemon(scope, BalanceRefreshConfig(period.milliseconds, 60.seconds, 1.0), tracker)

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        // Polls every 10 ms and throws IllegalStateException("timed out") once 15 seconds pass
        // without done() returning true.
        while (!done()) { check(System.currentTimeMillis() < until) { "timed out" }; Thread.sleep(10) }
    }

    /** Waits until [count] stays still for 300 ms, which a 50 ms daemon that still ticks never lets it do. */
    private fun settles(count: AtomicInteger) = waitFor { count.get().let { before -> Thread.sleep(300); count.get() == before } }

    @Test
    fun whileLoggedInAndForegroundedTheDaemonKeepsTheBalanceRefreshed() {
        val calls = AtomicInteger()
        val wallet = object : WalletUseCase {
            override suspend fun invoke(userKey: String, currencyCode: String): Result<BalanceResult.Balance> {
                calls.incrementAndGet()
                return Result.success(BalanceResult.Balance(currencyCode, BigDecimal.ONE, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "Dashes"))
            }
        }
        val daemon = daemon(50)
        val manager = BalanceManager(MutableStateFlow(FPAuthEvent.LoggedIn("user-1")), MutableStateFlow("USD"), wallet, daemon,
            BalanceTrackingMiddlewareFactory(tracker), tracker, scope)

        manager.onForeground()

        // Waiting for four fetches rather than one tells a repeating refresh apart from a single
        // first fetch.
        waitFor { calls.get() >= 4 }
        assertTrue(daemon.isActive)

        manager.onBackground()
        // Checked straight after onBackground, so the stop has to take effect before that call
        // returns; settles then shows no further fetch arrives.
        assertFalse(daemon.isActive)
        settles(calls)
    }

    @Test
    fun afterAFailedRefreshTheDaemonBacksOff() {
        val ticks = AtomicInteger()
        val daemon = daemon(50)
        // Collection starts before start(), so the first ticks are counted.
        scope.launch { daemon.refreshStream.collect { ticks.incrementAndGet() } }

        daemon.start()
        waitFor { ticks.get() >= 2 }
        // Reported after the second tick; settles can only pass if the following tick is pushed
        // well past the 50 ms period.
        daemon.onRefreshFailure()

        // The next wait is 50 ms squared (2.5 s).
        settles(ticks)
        daemon.stop()
        assertFalse(daemon.isActive)
    }
}
