/*
 * Exercises the Now Games manager, built from its factory over the real Now Games repository and
 * the graph's launch manager. A single MockWebServer dispatcher answers by path: the category
 * request gets two games, the history request gets three recently played games, and anything else
 * gets a cash launch response for g1. Every request path is recorded in paths, so the last one
 * shows where a launch went. The first test follows menu loading, a FAB launch into the Now Games
 * view, and the drawer reset on logout. The second runs the lobby's recently played middleware
 * with this manager and checks that the Now Games and the slider game are left out.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.manager

import android.app.Application
import com.google.gson.Gson
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.GameFlowGraph
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.DefaultSliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.IsNowGamesEnabledUseCase
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider
import com.jalvolia.xit.gaming.casino.core.nowgames.repository.NowGamesRepositoryImpl_Factory
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.FetchRecentlyPlayedGames
import com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware.createRecentlyPlayedMiddleware
import com.jalvolia.xit.gaming.casino.redux.casinolobby.reducers.casinoLobbyActionsReducer
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider as InitProductConfigProvider

/**
 * Now Games (J32): NowGamesManager as the app's component builds it, over the real repository and launch manager; and the
 * lobby's recently played games (J11), which leave its games out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NowGamesManagerTest {
    /**
     * Encoded paths of every request, in arrival order. The list is copy-on-write because the
     * dispatcher runs on the server's threads.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.requestUrl!!.encodedPath
                // Requests are matched by path prefix; any request that is not for clientGameData
                // or history, the launch included, gets the cash launch body.
                return MockResponse().setBody(if (request.path!!.startsWith("/api/api/v2/clientGameData"))
                    """{"Games":[{"GameGuid":"g1","GameName":"Blackjack Now","IsDemoable":true},{"GameGuid":"g2","GameName":"Plinko"}]}"""
                else if (request.path!!.startsWith("/api/api/v2/history/games?MaxGameCount=10&ClientType=MOBILE&format=json"))
                    """{"Games":[{"GameGuid":"g2","GameName":"Plinko"},{"GameGuid":"g5","GameName":"Starburst"},
                        {"GameGuid":"g6","GameName":"Blackjack Slider","ProviderGameId":"american-blackjack-slider"}]}"""
                else """{"url":"https://games.example/now/g1","playMode":"Cash","gameGuid":"g1"}""")
            }
        }
    }
    /**
     * The host returns a Playspan key and passes the location check. No wallet or demo handler is
     * given, so those host calls return Unit.
     */
    private val graph = GameFlowGraph(server) { name, args ->
        when (name) {
            "getPlayspanKey" -> "ps-1"
            "checkLocationAndPermission" -> @Suppress("UNCHECKED_CAST")
                (args[0] as (Boolean, String, Map<String, String>) -> Unit)(true, "", emptyMap())
            else -> Unit
        }
    }
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Shared by the auth fakes of the manager and of the recently played repository; setting it to
     * false is how a test logs out.
     */
    private val loggedIn = MutableStateFlow(true)

    /**
     * Builds a new manager, with a new launch manager from the graph, on each call. The product
     * config supplies dynamic category 42, turns on the casino, and returns false for
     * isNowGamesCasinoGameEnabled.
     */
    private fun manager(): NowGamesManager {
        val user = fake<UserProvider> { name, _ -> if (name == "getUserKey") "u-1" else null }
        val product = fake<InitProductConfigProvider> { name, _ ->
            when (name) { "getIsCasinoEnabled" -> true; "getNowGamesDynamicCategoryId" -> 42L; "isNowGamesCasinoGameEnabled" -> false; else -> null } }
        val auth = fake<AuthProvider> { name, _ -> if (name == "isLoggedIn") loggedIn else null }
        val state = NowGamesStateProvider(RuntimeEnvironment.getApplication(), user, JackpotsTestKit.appConfigManager("5.0.0"))
        val (net, api) = JackpotsTestKit.apiNetworking(server)
        val repository = NowGamesRepositoryImpl_Factory.newInstance(product, SdkModule.providesDynamicCategoriesServiceV2(net, api),
            DefaultSliderGameStateProvider(), state, graph.gameData, user, fake<ICasinoTrackingCoordinator>(),
            fake<IBrandConfig> { name, _ -> if (name == "getCasinoConfigType") "NativeStandaloneAndroid" else null })
        // The product config only matters to the FAB's enabled check, which the init product config turns off.
        val config = ProductConfigProvider.ProductConfigChange(ProductConfigProvider.ProductConfigChange.ChangeReason.DataChange,
            Gson().fromJson("{}", ProductConfig::class.java), CurrencyConfig("$%s", "$", "$"))
        // The product config fake returns a state flow holding the change built above, and the
        // navigation fake returns a state flow of NavigationState(null).
        return NowGamesManager_Factory.newInstance(loop, repository, state,
            fake<ProductConfigProvider> { name, _ -> if (name == "getProductConfigFlow") MutableStateFlow(config) else null },
            graph.glgw, graph.manager(), IsNowGamesEnabledUseCase(graph.flags, product, state, auth), product, auth, user,
            fake<NavigateToCasinoProvider>(), TrackingCoordinator(),
            fake<NavigationManager> { name, _ -> if (name == "getStateFlow") MutableStateFlow(NavigationState(null)) else null })
    }

    @After
    fun tearDown() {
        graph.close()
        loop.close()
    }

    @Test
    fun theMenuListsTheNowGamesAndATapLaunchesOneInTheNowGamesViewAndLoggingOutDropsItsPage() {
        val manager = manager()
        // Menu loading starts by itself after construction, off the test thread, so the test waits
        // for both guids of the category response, in order.
        awaitOnMain("the menu") { manager.fabStore.state.games.map { it.game.guid } == listOf("g1", "g2") }
        assertEquals(true, manager.fabStore.state.showFAB)

        manager.launchGameFromFab(manager.fabStore.state.games.first(), NowGameLaunchSource.FAB)
        awaitOnMain("the now-games view") { graph.glgwCalls.named("openNowGamesView").isNotEmpty() }
        // The Now Games launch takes the same cashplay path as a lobby launch, but the host is
        // asked to open the Now Games view and never the native game view.
        assertEquals("/casino/games/v1/launch/mobile/cashplay/g1", paths.last())
        assertEquals(emptyList<Any>(), graph.glgwCalls.named("openNativeGameView"))

        // The page the view loads is kept for the next launch; logging out drops it and the last played game.
        manager.getWebViewConfiguration("https://games.example/now/g1")
        // The URL passed to getWebViewConfiguration is kept in the drawer state, with the launched
        // g1 as the last played game.
        assertEquals("https://games.example/now/g1" to "g1", manager.drawerStore.state.run { url to lastPlayedGame?.game?.guid })
        loggedIn.value = false
        // Logout reaches the drawer asynchronously through the shared loggedIn flow, hence the
        // wait.
        awaitOnMain("the logged-out drawer") { manager.drawerStore.state.run { url == null && lastPlayedGame == null } }
    }

    @Test
    fun theLobbysRecentlyPlayedGamesAreListedWithoutTheNowGamesAndTheSliderGame() = runBlocking {
        val manager = manager()
        // The test waits for the menu so that the Now Games guids are in game data before the
        // lobby fetch runs.
        awaitOnMain("the menu") { manager.fabStore.state.games.size == 2 }
        val (net, api) = JackpotsTestKit.apiNetworking(server)
        // This fake answers true only to getIsCasinoEnabled and false to every other call.
        val product = fake<InitProductConfigProvider> { name, _ -> name == "getIsCasinoEnabled" }
        val recentlyPlayed = SdkModule.providesGamesCarouselRepository(SdkModule.providesRecentlyPlayedService(net, api),
            SdkModule.providesRecentlyPlayedServiceV3(net, api), TrackingCoordinator(),
            fake<AuthProvider> { name, _ -> if (name == "isLoggedIn") loggedIn else null }, graph.flags, fake(), product)
        // As CasinoLobbyEnvironment installs it in the lobby store, which asks on login, reload and game dismissal.
        coroutineScope {
            // coroutineScope returns only after every coroutine the middleware launches in it has
            // finished, so the assertions below need no wait.
            createStore(casinoLobbyActionsReducer, CasinoLobbyState(), applyMiddleware(
                createRecentlyPlayedMiddleware(this, graph.flags, graph.gameData, recentlyPlayed, manager))).dispatch(FetchRecentlyPlayedGames)
        }

        // Of g2, g5 and g6 from history only g5 is kept: g2 is a Now Game and g6 is the slider
        // game.
        assertEquals(listOf("g5"), graph.gameData.store.state.recentlyPlayedGames)
        // The slider game is not even cached.
        assertEquals(listOf("Starburst", null), listOf("g5", "g6").map { graph.gameData.getGame(it)?.name })
    }
}
