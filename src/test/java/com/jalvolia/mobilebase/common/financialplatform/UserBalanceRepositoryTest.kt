/*
 * Swaps DashesSdk's private static user repository for a DefaultDashesUserRepository. Its API
 * client points at a MockWebServer and its login state is [auth]. The test then checks what
 * UserBalanceRepository hands to ProvidedWalletUseCase. After login, the wallet state turns
 * Available with one balance per account currency, and logging out returns it to AwaitingRequest.
 * These changes happen on the IO scope, so the tests poll with await. tearDown restores the
 * earlier repository, cancels the scope and stops the server.
 */
package com.jalvolia.mobilebase.common.financialplatform

import android.app.Application
import com.jalvolia.dashes.DashesSdk
import com.jalvolia.dashes.auth.DashesAuthEvent
import com.jalvolia.dashes.client.DashesUserApiClient
import com.jalvolia.dashes.repository.DefaultDashesUserRepository
import com.jalvolia.dashes.tracking.DashesAnalyticsReporter
import com.jalvolia.dashes.usecase.FetchDashesUserUseCase
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.FPUserWalletState
import com.jalvolia.financialplatformsdk.balance.usecase.ProvidedWalletUseCase
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.serviceOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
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
import java.math.BigDecimal

/** J23: the balance the financial SDK reads (its ProvidedWalletUseCase) from UserBalanceRepository over Dashes, whose home call the server answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserBalanceRepositoryTest {
    /**
     * Responses are served in the order they were enqueued. A request made while none is queued
     * waits until one is added.
     */
    private val server = MockWebServer()
    /**
     * SupervisorJob stops one failed child from cancelling the repository's other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts logged out. Tests set the value to drive the repository.
     */
    private val auth = MutableStateFlow(DashesAuthEvent.LoggedOut)
    /**
     * The field is static and read with a null receiver. Its value is saved here and put back in
     * tearDown.
     */
    private val sdkRepository = DashesSdk::class.java.getDeclaredField("dashesUserRepository").apply { isAccessible = true }
    private val repositoryBefore = sdkRepository.get(null)

    init {
        // The repository as DashesSdk.initialize wires it, its API client on the server.
        sdkRepository.set(null, DefaultDashesUserRepository(FetchDashesUserUseCase { serviceOn(server, DashesUserApiClient::class.java) },
            DashesAnalyticsReporter(TrackingCoordinator()), auth, scope))
    }

    @After
    fun tearDown() {
        sdkRepository.set(null, repositoryBefore)
        scope.cancel()
        server.shutdown()
    }

    /**
     * The USD account has balance 12.5, productBalance 10, promotionalAmount 2.5 and
     * lockedFundsBalance 1. The XPP account has balance 40.
     */
    private val user = """{"userId":7,"username":"ann","displayName":"Ann","userKey":"k7","emailAddress":"ann@example.com","accountBalance":12.5,
        "accounts":[{"currencyCode":"USD","balance":12.5,"productBalance":10,"importableBalance":0,"promotionalAmount":2.5,"lockedFundsBalance":1},
        {"currencyCode":"XPP","balance":40,"productBalance":40,"importableBalance":0,"promotionalAmount":0,"lockedFundsBalance":0}]}"""

    /**
     * Polls every 20 ms for up to 15 s, then asserts once more so that a timeout fails the test
     * instead of passing silently.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun theSdkReadsThePlayableBalanceOfTheActiveCurrencyWithThePointsAndSigningOutEmptiesTheWallet() = runBlocking {
        // Two identical responses are queued, so each request made by the login and by the balance
        // read finds one.
        server.enqueue(MockResponse().setBody(user))
        server.enqueue(MockResponse().setBody(user))
        val wallet = UserBalanceRepository()
        auth.value = DashesAuthEvent.LoggedIn
        await { wallet.userWalletState.value is FPUserWalletState.Available }
        assertEquals(setOf("USD", "XPP"), (wallet.userWalletState.value as FPUserWalletState.Available).balances.keys)

        val balance = ProvidedWalletUseCase(wallet)("k7", "USD").getOrThrow()
        assertEquals(listOf("USD", "Dashes"), listOf(balance.currencyCode, balance.source))
        // Worked example: playableAmount is USD productBalance 10, playableBonusAmount is its
        // promotionalAmount 2.5, frequentPlayerPoints is the XPP balance 40, and
        // lockedFundsBalance is 1. BigDecimal equality also compares scale, so both sides are
        // stripped of trailing zeros to compare values only.
        assertEquals(listOf(10, 2.5, 40, 1).map { BigDecimal(it.toString()).stripTrailingZeros() },
            listOf(balance.playableAmount, balance.playableBonusAmount, balance.frequentPlayerPoints, balance.lockedFundsBalance).map { it.stripTrailingZeros() })
        // totalBalance is the USD account balance, 12.5.
        assertEquals(BigDecimal("12.5"), balance.totalBalance.stripTrailingZeros())

        auth.value = DashesAuthEvent.LoggedOut
        await { wallet.userWalletState.value == FPUserWalletState.AwaitingRequest }
    }

    @Test
    fun aFailedRequestLeavesTheWalletUnavailableAndTheBalanceFailsAsDoesACurrencyTheUserHasNot() = runBlocking {
        // Only a failing response is queued. The use case's result fails, and the wallet state
        // then becomes Unavailable with a reason.
        server.enqueue(MockResponse().setResponseCode(500))
        val wallet = UserBalanceRepository()
        assertTrue(ProvidedWalletUseCase(wallet)("k7", "USD").isFailure)
        await { (wallet.userWalletState.value as? FPUserWalletState.Unavailable)?.reason != null }

        // Even with a good response queued, CAD fails because the user has no account in it. The
        // exception is matched by simple class name.
        server.enqueue(MockResponse().setBody(user))
        assertEquals("BalanceUnavailableForCurrencyException",
            ProvidedWalletUseCase(wallet)("k7", "CAD").exceptionOrNull()!!::class.java.simpleName)
    }
}
