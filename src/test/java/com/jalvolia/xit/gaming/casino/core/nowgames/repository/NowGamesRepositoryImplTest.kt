/*
 * Checks the Now Games repository built from its factory. fetchGames asks the dynamic category
 * endpoint for category 42, turns the games into menu entries with short display names and a new
 * flag, and puts their guids in the game data store. The product config fake reads casinoEnabled
 * on each call, so a test can switch the casino off between fetches. Tracking calls are recorded
 * in tracked, and responses are queued on the MockWebServer in the order the fetches use them.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.repository

import android.app.Application
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.DefaultSliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The Now Games list (J32), built as the app's component builds NowGamesRepositoryImpl, with games from a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NowGamesRepositoryImplTest {
    private val server = MockWebServer()
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val tracked = Calls()
    /**
     * Read by the product config fake each time getIsCasinoEnabled is asked, so changing it takes
     * effect on the next fetch.
     */
    private var casinoEnabled = true
    /**
     * Answers false to isEnabled and an empty string to anything else, so every flag is off.
     */
    private val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
    private val gameData = GameDataRepositoryImpl_Factory.newInstance(
        GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), loop)

    private val repository = run {
        val user = fake<UserProvider> { name, _ -> if (name == "getUserKey") "u-1" else null }
        val (net, api) = JackpotsTestKit.apiNetworking(server)
        NowGamesRepositoryImpl_Factory.newInstance(
            fake<ProductConfigProvider> { name, _ ->
                when (name) { "getIsCasinoEnabled" -> casinoEnabled; "getNowGamesDynamicCategoryId" -> 42L; else -> null } },
            SdkModule.providesDynamicCategoriesServiceV2(net, api), DefaultSliderGameStateProvider(),
            NowGamesStateProvider(RuntimeEnvironment.getApplication(), user, JackpotsTestKit.appConfigManager("5.0.0")),
            gameData, user, fake<ICasinoTrackingCoordinator>(tracked),
            fake<IBrandConfig> { name, _ -> if (name == "getCasinoConfigType") "NativeStandaloneAndroid" else null })
    }

    /**
     * Builds a category response from guid and name pairs: each game is marked demoable, and
     * joinToString wraps the comma-separated games in the Games array.
     */
    private fun games(vararg names: Pair<String, String>) = MockResponse().setBody(
        names.joinToString(",", """{"Games":[""", "]}") { (guid, name) -> """{"GameGuid":"$guid","GameName":"$name","IsDemoable":true}""" })

    @After
    fun tearDown() {
        server.shutdown()
        loop.close()
    }

    @Test
    fun theNowGamesCategoryBecomesTheMenuWithShortNamesAndLaterArrivalsMarkedNew() = runBlocking {
        // Two responses for two fetches: g2 is in both, and g3 only in the second.
        server.enqueue(games("g1" to "JalVoLia Blackjack Now", "g2" to "Roulette Lite Now"))
        server.enqueue(games("g2" to "Roulette Lite Now", "g3" to "Plinko"))

        val first = repository.fetchGames()!!
        // The request carries category 42, the MOBILE client type and the casino type from the
        // brand config.
        assertEquals("/api/api/v2/clientGameData?DynamicCategoryIds=42&ClientType=MOBILE&CasinoType=NativeStandaloneAndroid",
            server.takeRequest().path)
        // Display names drop the trailing Now, and in the first game the leading word too.
        assertEquals(listOf("Blackjack", "Roulette Lite"), first.map { it.displayName })
        // Nothing is new on the first fetch; the lobby keeps these games out of its own lists.
        assertEquals(listOf(false, false), first.map { it.isNew })
        // The store holds this fetch's guids as a set.
        assertEquals(setOf("g1", "g2"), gameData.store.state.nowGameGuids)

        // g2 was in the first fetch, so it is not new; g3 first appears here, so it is marked new.
        assertEquals(listOf("g2" to false, "g3" to true), repository.fetchGames()!!.map { it.game.guid to it.isNew })
    }

    @Test
    fun noGamesOrAFailureIsAnEmptyMenuOnlyTheFailureTrackedAndADisabledCasinoAsksNothing() = runBlocking {
        // An empty Games list gives an empty menu and tracks nothing.
        server.enqueue(MockResponse().setBody("""{"Games":[]}"""))
        assertEquals(emptyList<Any>(), repository.fetchGames())
        assertEquals(0, tracked.size)

        // A 503 also gives an empty menu, but tracks one event.
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(emptyList<Any>(), repository.fetchGames())
        assertEquals(1, tracked.named("trackEvent").size)

        // With the casino off, fetchGames returns an empty list without a request, so the count
        // stays at the two made above.
        casinoEnabled = false
        assertEquals(emptyList<Any>(), repository.fetchGames())
        assertEquals(2, server.requestCount)
    }
}
