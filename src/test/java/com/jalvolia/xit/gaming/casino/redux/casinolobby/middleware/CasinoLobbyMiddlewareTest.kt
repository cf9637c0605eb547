/*
 * Builds the casino lobby store, drives it with CasinoLobbyActions, and checks its state, the
 * calls recorded on provider fakes and the paths the MockWebServer saw. Every test runs in
 * withLobby, which gives the middleware a scope whose coroutines run on the test's thread; settle
 * waits until all of them end before anything is checked. One server dispatcher answers by path,
 * and configAnswer is swapped per test to fail or reshape the casino config. tearDown shuts the
 * server down and resets the static CasinoConfigOverride fields the lobby writes.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.TestGameData
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProviderImpl
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.fake
import com.jalvolia.xit.gaming.casino.game
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.reducers.casinoLobbyActionsReducer
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.repository.casinolobby.CXBannerRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.ApiCasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.ApiSuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.casino.service
import com.jalvolia.xit.gaming.casino.ui.widgets.getMosaicGridCategory
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lobby store as CasinoLobbyViewModelCompat builds it (casinoLobbyActionsReducer behind the lobby middleware), over the
 * real config, dynamic-category, CX-banner and spins repositories answered by MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoLobbyMiddlewareTest {
    /**
     * Four pages: Home (id 1) and Jackpots (id 3) are NativeCategory pages with DynamicGames
     * widgets for categories 12 and 40, the second Home widget having no Key, while the Carousel
     * and ExternalLink pages are the ones tests expect dropped, leaving Home and Jackpots.
     */
    private val config = """{"PublishedCasinoId":77,"CatalogId":5,"CatalogName":"Main","Pages":[
        {"PageId":1,"TemplateType":"NativeCategory","TemplateValues":{"name":"Home","path":"home"},
         "Widgets":[{"Key":"DynamicGames","Values":{"dynamicCategoryId":"12","layoutType":"slider"}},{"Values":{}}]},
        {"PageId":3,"TemplateType":"NativeCategory","TemplateValues":{"name":"Jackpots","path":"jackpots"},
         "Widgets":[{"Key":"DynamicGames","Values":{"dynamicCategoryId":"40"}}]},
        {"PageId":2,"TemplateType":"Carousel","TemplateValues":{"name":"Promos","path":"promos"}},
        {"PageId":4,"TemplateType":"ExternalLink","TemplateValues":{"name":"Poker","path":""}}]}"""
    /**
     * Read on the server's thread for each config request, hence Volatile; tests replace it to
     * answer with an error status or a different config.
     */
    @Volatile private var configAnswer: () -> MockResponse = { MockResponse().setBody(config) }
    /**
     * Every request the server receives, kept in arrival order for path checks.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Routes by path: the config endpoint answers with configAnswer, the single-game route
            // for GUID and the mega-slots alias route both answer with the same game, menu 55's
            // categories answer with two categories of one game each, and any other path gets a
            // 404, so the no-such-game deeplink fails.
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.path!!
                return when {
                    path.endsWith("casinoConfig") -> configAnswer()
                    path.startsWith("/api/api/v4/games/$GUID") || path.startsWith("/api/api/v1/games/deeplink/mega-slots?") ->
                        MockResponse().setBody("""{"Game":{"GameGuid":"$GUID","GameName":"Mega Slots","GameType":"Slots"}}""")
                    path.startsWith("/api/api/v4/menus/55/categories?") -> MockResponse().setBody("""{"Categories":[
                        {"Games":[{"GameGuid":"s1","GameName":"Starburst"}]},{"Games":[{"GameGuid":"s2","GameName":"Gonzo's Quest"}]}]}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }
    /**
     * Lobby provider calls written as the method name and first argument, with showGameInfoModal
     * written as name, game name, context and properties.
     */
    private val lobbyCalls = CopyOnWriteArrayList<String>()
    /**
     * Each launch as a string of method, game name and context, paired with its properties map.
     */
    private val launches = CopyOnWriteArrayList<Pair<String, Map<*, *>>>()
    /**
     * Method names called on the casino config provider, such as onLobbyReloaded.
     */
    private val configCalls = CopyOnWriteArrayList<String>()
    /**
     * Game cache shared by the middleware and the repositories; tests seed it and read it back.
     */
    private val gameData = TestGameData()
    /**
     * Real bottom-nav provider whose isJackpotSelected flag the deeplink and reload tests read.
     */
    private val bottomNav = CasinoEmbedBottomNavProviderImpl()

    @After
    fun tearDown() {
        server.shutdown()
        // These fields are static and the lobby writes the active ids during a load, so each is
        // reset to keep one test's values out of the next.
        CasinoConfigOverride.overridePublishedCasinoId = null
        CasinoConfigOverride.activePublishedCasinoId = null
        CasinoConfigOverride.activeCatalogId = null
        CasinoConfigOverride.activeCatalogName = null
    }

    /**
     * Wires createCasinoLobbyMiddleware with real repositories over the server and fakes for the
     * providers; casinoEnabled feeds both the product config fake and the active config flow. The
     * PPW repositories are plain Mockito mocks.
     */
    private fun lobbyStore(scope: CoroutineScope, casinoEnabled: Boolean = true): Store<CasinoLobbyState> {
        // Every feature flag reads as off; any other call on this fake returns an empty string.
        val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
        // Records every call and returns null.
        val lobbyProvider = fake<CasinoLobbyProvider> { name, args ->
            lobbyCalls += if (name == "showGameInfoModal") "$name ${(args[0] as Game).name} ${args[1]} ${args[3]}" else "$name ${args.firstOrNull()}"
            null
        }
        // Records every call and reports the config type NativeStandaloneAndroid, the value
        // checked in the config request's CasinoType.
        val casinoConfigProvider = fake<CasinoConfigProvider> { name, _ ->
            configCalls += name
            "NativeStandaloneAndroid".takeIf { name == "getCasinoConfigType" }
        }
        // The suggested-games menu id 55 matches the server's menu route; other calls return null.
        val productConfig = fake<ProductConfigProvider> { name, _ ->
            when (name) { "getIsCasinoEnabled" -> casinoEnabled; "getCrossProductSiteExperience" -> "US-NJ-CROSS"; "getSuggestedGamesMenuId" -> 55L; else -> null }
        }
        // Served as the only answer of the dependencies' getProductConfigFlow; any other call on
        // that fake throws UnsupportedOperationException, so an unexpected use fails the test.
        val activeConfig = MutableStateFlow(ProductConfigChange(ProductConfigChange.ChangeReason.DataChange,
            Gson().fromJson("""{"isCasinoEnabled":$casinoEnabled}""", ProductConfig::class.java), CurrencyConfig("", "", "$")))
        val multiJackpot = fake<MultiJackpotRepository>()
        // Answers every call with a flow holding false.
        val auth = fake<AuthProvider> { _, _ -> MutableStateFlow(false) }
        return createStore(
            reducer = casinoLobbyActionsReducer,
            initialState = CasinoLobbyState(),
            enhancer = applyMiddleware(createCasinoLobbyMiddleware(
                casinoConfigRepository = SdkModule.providesCasinoConfigRepository(server.service(), casinoConfigProvider, lobbyProvider, flags, TrackingCoordinator()),
                dynamicCategoriesRepository = DynamicCategoriesRepository(server.service(), server.service(), gameData, lobbyProvider, flags, multiJackpot, casinoConfigProvider, productConfig),
                suggestedGamesRepository = ApiSuggestedGamesRepository(server.service(), server.service(), flags, multiJackpot, TrackingCoordinator(), productConfig),
                wiseauSingleGameRepository = WiseauSingleGameRepository(server.service(), gameData, multiJackpot, flags),
                cxBannerRepository = CXBannerRepository(server.service(), productConfig, object : SiteExperienceProvider { override val siteExperienceFlow = MutableStateFlow("US-NJ-SB") }),
                gameDataRepository = gameData,
                casinoSpinsRepository = ApiCasinoSpinsRepository(server.service(), productConfig),
                scope = scope,
                casinoEmbedBottomNavProvider = bottomNav,
                trackingCoordinator = fake { _, _ -> null },
                userInfoRepository = UserInfoRepository(server.service(), object : SiteExperienceProvider { override val siteExperienceFlow = MutableStateFlow("US-NJ-SB") }, auth),
                ppwRepositoryDependencies = PPWRepositoryDependencies(mock(DailyRewardsRepository::class.java),
                    mock(RolloverBonusRepository::class.java),
                    mock(CasinoQuestsRepository::class.java),
                    mock(GlobalCasinoCreditsRepository::class.java),
                    mock(LoyaltyStatusRepository::class.java),
                    mock(FreeCasinoCreditsRepository::class.java)),
                providerDependencies = CasinoLobbyProviderDependencies(lobbyProvider, productConfig,
                    fake { name, _ -> if (name == "getProductConfigFlow") activeConfig else throw UnsupportedOperationException(name) },
                    fake(), fake(), fake(), auth, fake { name, args -> launches += "$name ${(args[0] as Game).name} ${args[1].takeIf { it is String } ?: args[2]}" to (args[1] as? Map<*, *> ?: args[2] as Map<*, *>); null },
                    flags, fake()),
            )),
        )
    }

    /** Runs [block] with the lobby's coroutines on this thread, then waits until every coroutine it started has ended. */
    private fun withLobby(casinoEnabled: Boolean = true, block: suspend (Store<CasinoLobbyState>, CoroutineScope) -> Unit) = runBlocking {
        // A child of runBlocking's job, so lobby coroutines run on the test thread and a failure
        // in one fails the test.
        val job = Job(coroutineContext[Job])
        val scope = CoroutineScope(coroutineContext + job)
        block(lobbyStore(scope, casinoEnabled), scope)
        // complete lets the job end once its children have, and join waits for that, so no lobby
        // coroutine outlives the test.
        job.complete()
        job.join()
    }

    private suspend fun settle(scope: CoroutineScope) {
        // Joins the children present now and loops while any remain, since a coroutine that
        // finishes may already have started others, such as background category fetches.
        while (scope.coroutineContext[Job]!!.children.any()) scope.coroutineContext[Job]!!.children.forEach { it.join() }
    }

    private fun paths() = requests.map { it.path!! }

    @Test
    fun theLobbyLoadPostsTheConfigSpecAndShowsTheSupportedPagesWithTheSelectedPagesGames() = withLobby { store, scope ->
        CasinoConfigOverride.overridePublishedCasinoId = "901"

        // The override 901 set just above is sent as the CAS-PublishedCasinoId header.
        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)

        val post = requests.single { it.path == "/api/api/v1/casinoConfig" }
        assertEquals("POST", post.method)
        assertEquals("901", post.getHeader("CAS-PublishedCasinoId"))
        val body = JsonParser.parseString(post.body.readUtf8()).asJsonObject
        assertEquals("NativeStandaloneAndroid", body["CasinoType"].asString)
        // The widget list is compared as exact JSON, so the order of keys matters.
        assertEquals("""["DynamicGames","PersonalPromo","PromoBanners","CasinoNav","RecentlyPlayed","FeaturedGame","SuggestedGames","SuggestedGamesV2"]""",
            body["CasinoConfigSpec"].asJsonObject["Widgets"].toString())
        with(store.state) {
            // Only the two NativeCategory pages remain; paths map to their indices and the current
            // page id is Home's 1.
            assertEquals(listOf("Home", "Jackpots"), pageList.map { it.name })
            assertEquals(mapOf("home" to 0, "jackpots" to 1), pagePathsMap)
            assertEquals(77, publishedCasinoId)
            assertEquals(1, currentPageId)
            assertFalse(isCMSUnavailable)
        }
        // The id from the reply, 77, is written back to the static override as a string, while the
        // request carried the override 901.
        assertEquals("77", CasinoConfigOverride.activePublishedCasinoId)
        // The selected page's categories, then the other pages' in the background; the CX banner alongside.
        assertTrue(paths().contains("/api/api/v1/clientGameData?DynamicCategoryIds=12&ClientType=MOBILE&CasinoType=NativeStandaloneAndroid"))
        assertTrue(paths().contains("/api/api/v1/clientGameData?DynamicCategoryIds=40&ClientType=MOBILE&CasinoType=NativeStandaloneAndroid"))
        assertTrue(paths().contains("/crisis/cs-notification-v2.json"))
        assertTrue(lobbyCalls.any { it.startsWith("trackNativeCasinoLobbyLoad | Native Home page loaded") })
    }

    @Test
    fun aFailedConfigFetchMarksTheCmsUnavailableForTheFallbackLobbyAndAReloadThatSucceedsLeavesIt() = withLobby { store, scope ->
        for (code in listOf(500, 404)) {
            configAnswer = { MockResponse().setResponseCode(code) }
            store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
            settle(scope)
            assertTrue(store.state.isCMSUnavailable)
        }
        assertEquals(2, lobbyCalls.count { it.startsWith("lobbyLoadFailed") })
        assertTrue(lobbyCalls.contains("trackNativeCasinoLobbyFailureEvent CasinoConfigFetchError"))

        // A reload that gets a good config clears the flag and restores both pages.
        configAnswer = { MockResponse().setBody(config) }
        store.dispatch(CasinoLobbyActions.ReloadLobby)
        settle(scope)

        assertFalse(store.state.isCMSUnavailable)
        assertEquals(listOf("Home", "Jackpots"), store.state.pageList.map { it.name })
    }

    @Test
    fun aDisabledCasinoAsksForNoConfigAndIsNotMarkedFailed() = withLobby(casinoEnabled = false) { store, scope ->
        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)

        // With the casino disabled only the crisis notification request goes out: no config fetch,
        // no failure mark and no pages.
        assertEquals(listOf("/crisis/cs-notification-v2.json"), paths())
        assertFalse(store.state.isCMSUnavailable)
        assertTrue(store.state.pageList.isEmpty())
    }

    @Test
    fun aPageDeeplinkWaitsForTheConfigAndOnceLoadedSelectsItsPageAndTheJackpotTabAtOnceWhileTheRestStillLoads() = withLobby { store, scope ->
        store.dispatch(CasinoLobbyActions.PageDeeplinkReceived("jackpots"))
        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)
        assertEquals(1, store.state.selectedPageIndex)
        assertEquals("jackpots", store.state.currentPagePath)
        assertEquals(3, store.state.currentPageId)
        assertTrue(bottomNav.isJackpotSelected.value)

        // The lobby still reports loading here, yet page deeplinks switch the page and the jackpot
        // tab at once.
        assertTrue(store.state.isLoading)
        store.dispatch(CasinoLobbyActions.PageDeeplinkReceived("home"))
        assertEquals(0, store.state.selectedPageIndex)
        assertFalse(bottomNav.isJackpotSelected.value)
        store.dispatch(CasinoLobbyActions.UpdatePPWLoadingState(false))
        store.dispatch(CasinoLobbyActions.PageDeeplinkReceived("jackpots"))
        assertTrue(bottomNav.isJackpotSelected.value)
        // An unknown path leaves the selection at Jackpots.
        store.dispatch(CasinoLobbyActions.PageDeeplinkReceived("no-such-page"))
        assertEquals(1, store.state.selectedPageIndex)
    }

    @Test
    fun pagesTheLobbyCannotShowAreLeftOutSoTheFirstShownPageLoadsAsTheCurrentOneAndTheirCategoriesAreNotFetched() = withLobby { store, scope ->
        configAnswer = { MockResponse().setBody(config.replace("\"Pages\":[", """"Pages":[{"PageId":9,"TemplateType":"Carousel",
            "TemplateValues":{"name":"Offers","path":"offers"},"Widgets":[{"Key":"DynamicGames","Values":{"dynamicCategoryId":"99"}}]},""")) }

        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)

        assertEquals(listOf("Home", "Jackpots"), store.state.pageList.map { it.name })
        // Home's categories as the current page, then Jackpots' in the background.
        assertEquals(listOf("12", "40"), paths().filter { "clientGameData" in it }.map { it.substringAfter("DynamicCategoryIds=").substringBefore("&") }.sorted())
    }

    @Test
    fun aReloadClearsTheGameCacheCollapsesSearchRefetchesAndReturnsToTheFirstPageOnlyFromTheSecondReloadAfterADeeplink() = withLobby { store, scope ->
        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)
        // Before the reload, PPW loading is marked done, Jackpots is deeplinked, search is
        // expanded and one game is cached.
        store.dispatch(CasinoLobbyActions.UpdatePPWLoadingState(false))
        store.dispatch(CasinoLobbyActions.PageDeeplinkReceived("jackpots"))
        store.dispatch(CasinoLobbyActions.UpdateIsSearchButtonExpanded(true))
        gameData.store.dispatch(GameDataActions.AddGamesToCache(listOf(game("g1", "Mega Slots"))))

        // The first reload empties the game cache, collapses search, calls onLobbyReloaded and
        // fetches the config again, yet keeps the deeplinked page selected.
        store.dispatch(CasinoLobbyActions.ReloadLobby)
        settle(scope)

        assertTrue(gameData.store.state.gameGuidToGameMap.isEmpty())
        assertFalse(store.state.isSearchButtonExpanded)
        assertEquals(1, store.state.selectedPageIndex)
        assertEquals(1, configCalls.count { it == "onLobbyReloaded" })
        assertEquals(2, paths().count { it == "/api/api/v1/casinoConfig" })

        // The second reload goes back to Home with page id 1 and deselects the jackpot tab; the
        // config has now been fetched three times.
        store.dispatch(CasinoLobbyActions.ReloadLobby)
        settle(scope)

        assertEquals(0, store.state.selectedPageIndex)
        assertEquals(1, store.state.currentPageId)
        assertFalse(bottomNav.isJackpotSelected.value)
        assertEquals(3, paths().count { it == "/api/api/v1/casinoConfig" })
    }

    @Test
    fun aTileTapLaunchesTheCachedGameWithTheLobbyPlaceOfTheTileAndAnUncachedTileDoesNothing() = withLobby { store, scope ->
        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)
        // Cached after the load so the tiles below can find g1.
        gameData.store.dispatch(GameDataActions.AddGamesToCache(listOf(game("g1", "Mega Slots"))))

        // An ordinary tap whose properties and context reach launchGame.
        store.dispatch(CasinoLobbyActions.OnGameClicked("g1", widgetRank = 2, order = 3, context = "Lobby - Slots", widgetName = "Top",
            analyticsProperties = mapOf("Extra" to "x"), gameLaunchInstanceGuid = "L1"))
        // The flag sends this tap to launchMultiJackpotGame instead.
        store.dispatch(CasinoLobbyActions.OnGameClicked("g1", 1, 0, "Lobby - JP", gameLaunchInstanceGuid = "L2", directlyLaunchMultiJackpotGame = true))
        // A guid not in the cache launches nothing.
        store.dispatch(CasinoLobbyActions.OnGameClicked("nope", 1, 0, "Lobby", gameLaunchInstanceGuid = "L3"))

        assertEquals(listOf("launchGame Mega Slots Lobby - Slots", "launchMultiJackpotGame Mega Slots Lobby - JP"), launches.map { it.first })
        val props = launches[0].second
        // Launch properties merge the launch guid, page name Home, casino id 77, page id 1, widget
        // rank and name, the tap's order as Rank, a List layout and the caller's extras.
        assertEquals(listOf("L1", "Home", 77, 1, 2, "Top", 3, "List", "x"), listOf("CasinoGameLaunchInstanceGuid", "CasinoPageName", "PublishedCasinoID",
            "CurrentPageID", "CasinoWidgetRank", "CasinoWidgetName", "Rank", "SelectedLayout", "Extra").map { props[it] })
        // currentRank ends at 1, not the first tap's widgetRank of 2.
        assertEquals(1, store.state.currentRank)
    }

    @Test
    fun aGameDeeplinkByGuidOrAliasFetchesTheGameIntoTheCacheAndOpensItsInfo() = withLobby { store, scope ->
        store.dispatch(CasinoLobbyActions.GameDeeplinkReceived(GUID))
        store.dispatch(CasinoLobbyActions.GameDeeplinkReceived("mega-slots"))
        store.dispatch(CasinoLobbyActions.GameDeeplinkReceived("no-such-game"))
        settle(scope)

        assertTrue(paths().containsAll(listOf("/api/api/v4/games/$GUID", "/api/api/v1/games/deeplink/mega-slots?ClientType=MOBILE")))
        // The game fetched by guid lands in the shared cache.
        assertEquals("Mega Slots", gameData.getGame(GUID)!!.name)
        // Sorted since the two fetches may finish in either order; each modal gets a Deeplink
        // context naming the id and a properties map with Rank 0.
        assertEquals(listOf("showGameInfoModal Mega Slots Deeplink: $GUID {Rank=0}", "showGameInfoModal Mega Slots Deeplink: mega-slots {Rank=0}"),
            lobbyCalls.filter { it.startsWith("showGameInfoModal") }.sorted())
    }

    @Test
    fun aSuggestedGamesWidgetCachesTheMenusGamesAndSuggestsThoseOfItsFirstCategory() = withLobby { store, scope ->
        configAnswer = { MockResponse().setBody("""{"PublishedCasinoId":77,"CatalogId":5,"CatalogName":"Main","Pages":[{"PageId":1,
            "TemplateType":"NativeCategory","TemplateValues":{"name":"Home","path":"home"},"Widgets":[{"Key":"SuggestedGames","Values":{}}]}]}""") }

        store.dispatch(CasinoLobbyActions.FetchCasinoLobby(scope))
        settle(scope)

        // The menu id 55 comes from the product config fake's getSuggestedGamesMenuId.
        assertTrue(paths().contains("/api/api/v4/menus/55/categories?ClientType=MOBILE&vector=true&dynamic=true&OnlyGamesWithProviderGameAssets="))
        // Games from both categories are cached, but only the first category's game is suggested.
        assertEquals(setOf("s1", "s2"), gameData.store.state.gameGuidToGameMap.keys)
        assertEquals(listOf("s1"), gameData.store.state.suggestedGamesList)
    }

    @Test
    fun aMosaicCategoryKeepsWholeGroupsOfNineOfTheGamesNotNowPlaying() {
        // Nineteen guids with g1 now being played: dropping it leaves eighteen, exactly two groups
        // of nine, so all eighteen are kept.
        val guids = (1..19).map { "g$it" }
        val state = GameDataState(categoryIdToCategory = ConcurrentHashMap(mapOf("a" to DynamicCategoryModel("a", guids))),
            nowGameGuids = setOf("g1"))
        assertEquals(guids.drop(1), getMosaicGridCategory(state, null, "a")!!.gameGuids)
    }

    private companion object {
        /**
         * Guid used by the deeplink test and matched by the server's single-game route.
         */
        const val GUID = "5b1f7c1e-8d2a-4c1f-9a55-0b6f1f0d2e11"
    }
}
