/*
 * Assembles the PPW repository dependencies as SdkModule and CasinoCoreModule provide them, over
 * one MockWebServer. That server's dispatcher answers each request by its encoded path from a
 * shared map and returns 404 for any path not in it. PPWApp owns the server, the providers created
 * through fake, a coordinator recording tracked events, and a coroutine scope on a four-thread
 * pool. Its lazy refresh property creates the PPWRefreshEventProvider that drives the fetches. The
 * tests read the six repository states through states(), poll the main looper with awaitOnMain
 * until they match, and inspect the recorded requests by path. The test class calls close in its
 * @After.
 */
package com.jalvolia.xit.gaming.casino.repository.ppw

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * The PPW as the app's component builds it: SdkModule's six repositories and services on the "api" domain (answered by a
 * MockWebServer from [answers]), the app's PPWRefreshEventProviderImpl and the collaborators the app gives them.
 */
/** Also a JUnit rule: closed after each test, with the view models made in [viewModels]. */
class PPWApp(loyalty: Boolean = true, vararg enabled: FeatureFlag) : ExternalResource() {
    /**
     * Every request the server receives, in arrival order. It is written on server threads and
     * read on the test thread, hence the thread-safe list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Maps each path to the body the dispatcher returns; a test edits it while server threads read
     * it. Removing a path makes that endpoint answer 404. The bodies give the worked values
     * checked below: 12.5 locked funds on the second account, 25 of 100 wagered, promotion
     * statuses 3 and 6, and a TotalAmount of 20.0.
     */
    val answers = ConcurrentHashMap(mapOf(
        "/sites/US-NJ/dashes/v1/users/me/platforms/native/dashes/home" to """{"userKey":"ABC-1","accounts":[{"lockedFundsBalance":0.0},{"lockedFundsBalance":12.5}]}""",
        "/loyaltystatus/v1/u-1/summary" to """{"currentStatusTier":"Gold","earnedAmountInCurrentPeriod":40.0,"amountNeededToEarnNextTier":60.0}""",
        "/bonusoffers/v3/users/u-1/bonusoffers/cumulativetriggerprogress" to """{"progressMadeTowardsBonusOffers":{"7":{"lockedFundsUserTokens":
            [{"redeemableValue":12.5}],"progressMadeTowardsBonusOffer":[{"actionName":"Wager","triggerName":"t","numerator":25.0,
            "denominator":100.0,"currency":"USD"}],"offerCopy":"Play through"}}}""",
        "/api/promotions/v2/promotions/details" to """{"userPromotionDetails":[{"isOptedIn":false,"userPromotionStatusId":3,
            "promotion":{"promotionId":11,"promotionHeadline":"Old"}},{"isOptedIn":true,"userPromotionStatusId":6,
            "promotion":{"promotionId":12,"promotionHeadline":"Spin daily","promotionDescription":"d","terms":"t"}}]}""",
        "/api/offers/v1/global-casino-credits" to """{"EarliestExpiringCredit":{"Amount":5.0,"ExpirationDate":"2030-01-02T10:00:00Z"},"TotalAmount":20.0}""",
        "/api/quest/v1/quests/preview" to """[{"id":1,"isOptIn":false,"status":"NOT_STARTED","questName":"Quest"}]""",
    ))
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Routing uses the encoded path only, so query parameters never change which body
                // comes back.
                return answers[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
    }
    /**
     * A four-thread dispatcher shared by the app scope and the game data repository; close shuts
     * it so its threads don't outlive the test.
     */
    val io = Executors.newFixedThreadPool(4).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failing child from cancelling the other fetches running in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + io)
    /**
     * Returned from the auth provider's isLoggedIn. Setting it to false is how a test logs out.
     */
    val loggedIn = MutableStateFlow(true)
    /**
     * isEnabled is true only for flags passed to the constructor; every other method returns an
     * empty string.
     */
    val flags = fake<FeatureFlagProvider> { name, args -> if (name == "isEnabled") args[0] in enabled else "" }
    /**
     * Each of these answers one method by name and returns null for the rest.
     */
    val auth = fake<AuthProvider> { name, _ -> if (name == "isLoggedIn") loggedIn else null }
    val user = fake<UserProvider> { name, _ -> if (name == "getUserKey") "u-1" else null }
    /**
     * When loyalty is false, the loyalty request is never made, as the second test checks.
     */
    val brand = fake<BrandConfigProvider> { name, _ -> if (name == "getIsLoyaltySupported") loyalty else null }
    val tracked = CopyOnWriteArrayList<Event>()
    val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { tracked += event } })
    }
    /**
     * US-NJ is both the site segment of the dashes path and the SiteExperience query value checked
     * below.
     */
    private val site = fake<SiteExperienceProvider> { name, _ -> if (name == "getSiteExperienceFlow") MutableStateFlow("US-NJ") else null }
    /**
     * The casino is enabled and the currency is USD; other methods return null.
     */
    private val product = fake<ProductConfigProvider> { name, _ ->
        when (name) { "getIsCasinoEnabled" -> true; "getActiveCurrencyCode" -> "USD"; else -> null } }
    /**
     * Built through its generated factory with the same flags and io dispatcher, and handed to
     * both casino credits repositories.
     */
    private val gameData = GameDataRepositoryImpl_Factory.newInstance(
        GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), io)
    /**
     * Both parts of this pair go to every service factory below, which ties all the services to
     * server.
     */
    private val net = JackpotsTestKit.apiNetworking(server)
    /**
     * The six repositories are built in the same order that states() lists them, so expected lists
     * are read by position.
     */
    val dependencies = SdkModule.providesPPWRepositoryDependencies(
        SdkModule.providesDailyRewardsRepository(SdkModule.providesDailyRewardsService(net.first, net.second), tracking, site, product),
        SdkModule.providesRolloverBonusRepository(user, SdkModule.providesRolloverBonusService(net.first, net.second), tracking, product),
        SdkModule.providesCasinoQuestsRepository(SdkModule.providesQuestsService(net.first, net.second), product),
        CasinoCoreModule.providesGlobalCasinoCreditsRepository(
            CasinoCoreModule.providesGlobalCasinoCreditsService(net.first, net.second), tracking, product, gameData, auth),
        SdkModule.providesLoyaltyStatusRepository(SdkModule.providesLoyaltyStatusService(net.first, net.second), user, tracking, product),
        SdkModule.providesFreeCasinoCreditsRepository(SdkModule.providesFreeCasinoCreditsService(net.first, net.second),
            SdkModule.providesFreeCasinoCreditsServiceV3(net.first, net.second), tracking, gameData, flags, fake<MultiJackpotRepository>(), product),
    )
    /**
     * Reads the dashes home path. Its userKey and locked funds balances are what the refresh works
     * from in the tests below.
     */
    val userInfo = SdkModule.providesUserInfoRepository(SdkModule.providesUserInfoService(net.first, net.second), site, auth)
    /** Built on first use (as Hilt builds it when the lobby first asks), so a test can set [answers] before. */
    val refresh: PPWRefreshEventProvider by lazy { SdkModule.providesPPWRefreshEventProvider(auth, userInfo, dependencies, flags, brand, scope) }

    /** Stops the app's coroutines and puts back the process-wide analytics values the refresh and the card stack set. */
    val viewModels = ViewModelStore()

    override fun after() = close()

    /**
     * The scope is cancelled before the pool closes, so no coroutine is sent to a closed executor.
     * The static analytics values are reset last so they can't carry into the next test.
     */
    fun close() {
        viewModels.clear()
        scope.cancel()
        io.close()
        server.shutdown()
        LobbyLoadAnalyticsBuilder.ppwLoadTimeStart = null
        PpwAnalyticsBuilder.setCardStack(emptyList())
        PpwAnalyticsBuilder.buildSwipeEvent(0)
    }
}

/** The PPW refresh (J30): every login-state change refills or empties the six PPW repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPWRepositoryDependenciesTest {
    /**
     * The app the current test made through ppw; tearDown closes it.
     */
    private var app: PPWApp? = null

    private fun ppw(loyalty: Boolean = true, vararg enabled: FeatureFlag) = PPWApp(loyalty, *enabled).also { app = it }

    /**
     * Current values of the six repository state flows, in the order the dependencies are built.
     */
    private fun PPWRepositoryDependencies.states() = listOf(dailyRewardsRepository.repositoryStateFlow, rolloverBonusRepository.repositoryStateFlow,
        casinoQuestsRepository.repositoryStateFlow, globalCasinoCreditsRepository.repositoryStateFlow,
        loyaltyStatusRepository.repositoryStateFlow, freeCasinoCreditsRepository.repositoryStateFlow).map { it.value }

    /**
     * Recorded requests whose encoded path equals path exactly; the query is ignored.
     */
    private fun asked(path: String) = app!!.requests.filter { it.requestUrl!!.encodedPath == path }

    @After
    fun tearDown() = app!!.close()

    @Test
    fun loggingInFillsEveryCardFromItsServiceAndLoggingOutEmptiesThemAll() {
        // Reading refresh creates the provider. Since loggedIn is already true, fetching starts,
        // and the quests flag lets the quests request go out.
        val ppw = ppw(true, FeatureFlag.CAS_PPW_Quests_Enabled).apply { refresh }.dependencies
        val ok = RepositoryState.Success
        // Five repositories must reach Success while free casino credits is expected to settle as
        // Empty.
        awaitOnMain("the PPW cards") { ppw.states() == listOf(ok, ok, ok, ok, ok, RepositoryState.Empty) }

        assertEquals("Gold", ppw.loyaltyStatusRepository.loyaltyStatusFlow.value!!.currentStatusTier)
        // 25.0 is the numerator of the Wager progress (25 of 100) in the bonus-offers answer.
        assertEquals(25.0, ppw.rolloverBonusRepository.rolloverBonusFlow.value!!.amountEarned, 0.0)
        // Only the promotion whose user status is 6 (available) becomes the daily-rewards card.
        assertEquals(12L, ppw.dailyRewardsRepository.dailyRewardsStatusFlow.value!!.promotionId)
        // The display amount is TotalAmount (20.0), not the earliest credit's 5.0.
        assertEquals(20.0, ppw.globalCasinoCreditsRepository.globalCreditsStatusFlow.value!!.displayAmount, 0.0)
        // The quests request carries the dashes userKey in lower case: ABC-1 becomes abc-1.
        assertEquals("abc-1", asked("/api/quest/v1/quests/preview").single().getHeader("dk-uid"))
        with(asked("/api/promotions/v2/promotions/details").single().requestUrl!!) {
            // Each query parameter is read by name and compared with the expected value at the
            // same position.
            assertEquals(listOf("Casino", "US-NJ", "Gamified Rewards", "true"),
                listOf("ProductName", "SiteExperience", "PromotionTypeName", "FilterByProduct").map { queryParameter(it) })
        }

        app!!.loggedIn.value = false
        // Logging out leaves every one of the six states Empty.
        awaitOnMain("the logged-out PPW") { ppw.states().all { it == RepositoryState.Empty } }
    }

    @Test
    fun noLockedFundsNoLoyaltyNoQuestFlagAskNothingAndABrokenAnswerIsAnError() {
        // Loyalty is off and no flags are given, so the quests flag is off too.
        val app = ppw(loyalty = false)
        // A single account with 0.0 locked funds, so the rollover bonus has nothing to ask for.
        app.answers["/sites/US-NJ/dashes/v1/users/me/platforms/native/dashes/home"] = """{"userKey":"ABC-1","accounts":[{"lockedFundsBalance":0.0}]}"""
        // Without this path, the promotions request gets a 404.
        app.answers.remove("/api/promotions/v2/promotions/details")
        val ppw = app.apply { refresh }.dependencies
        val empty = RepositoryState.Empty
        // The states start as Loading: these come from the refresh (no locked funds, no loyalty, 404 daily rewards).
        awaitOnMain("the first refresh") { ppw.states().slice(listOf(0, 1, 3, 4)) == listOf(empty, empty, RepositoryState.Success, empty) }
        // None of the three skipped endpoints was requested.
        assertEquals(emptyList<RecordedRequest>(), asked("/loyaltystatus/v1/u-1/summary") + asked("/api/quest/v1/quests/preview") +
            asked("/bonusoffers/v3/users/u-1/bonusoffers/cumulativetriggerprogress"))

        // A lone brace can't be parsed, so this fetch fails on the body rather than on the status.
        app.answers["/api/promotions/v2/promotions/details"] = "{"
        // Calling fetchPPW directly runs the refresh again without any login change.
        app.refresh.fetchPPW()
        awaitOnMain("the daily-rewards error") { ppw.dailyRewardsRepository.repositoryStateFlow.value == RepositoryState.Error }
    }
}
