/*
 * Builds MultiJackpotRepositoryImpl through its generated factory, using fakes for most
 * collaborators, a MockWebServer in place of the gamification service and a real
 * GameDataRepository. Each test drives it through store actions, repository calls or view models.
 * The server's dispatcher records every request and answers the token and lobby-jackpot paths with
 * fixed bodies. Every other path, including batchOptIn and batchOptOut, gets optAnswer, which a
 * test swaps before it acts. Repository work runs on a single-thread dispatcher, so each test
 * polls with awaitOnMain until the store reaches the awaited state before it asserts. The last
 * tests reach the jackpot list, section and cell view models and the hub screen through the same
 * repository.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata

import android.app.Application
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.texts
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotHubDestination
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellViewModelImpl
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellViewModelImpl_Factory
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionViewModelImpl
import org.robolectric.Robolectric
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.google.gson.JsonParser
import com.jalvolia.app.Operator
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.casino.core.di.providers.MultiJackpotFirebaseEventsProviderImpl
import com.jalvolia.xit.gaming.casino.core.model.MultiGameMatchedEvents
import com.jalvolia.casino.core.util.TestGate
import com.jalvolia.casino.core.util.casinoGate
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel_Factory
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionViewModelImpl_Factory
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Multi-jackpot data from gamification (J28) and the jackpot list and section views over it (J29), built as the app's
 * component builds MultiJackpotRepositoryImpl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiJackpotRepositoryImplTest {
    /**
     * This is a copy-on-write list because the dispatcher appends from the server's thread while
     * the test thread reads it.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Answer for every path the dispatcher doesn't match. It is a 500 until a test puts a success
     * body here.
     */
    private var optAnswer = MockResponse().setResponseCode(500)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Matching on the encoded path alone keeps query parameters such as operatorId out
                // of the choice. In the lobby fixture, jp1 is a player-contribution jackpot
                // needing app 10.0.0 with a 500 pot, and jp2 is a marketing jackpot with no
                // minimum version and a 900 pot.
                return when (request.requestUrl!!.encodedPath) {
                    "/api/gamehub/v4/fbToken" -> MockResponse().setBody("""{"data":{"fbJWT":"jwt-1","paths":{"jackpotStatus":"s",
                        "potProgressive":"p","jackpotTc":"tc","jackpotWinDetails":"w","multiGameMatches":"matches",
                        "multiJurisdictionWinDetails":"mw"}},"meta":{"eventArrivalTime":"","eventId":"","correlationId":"","operatorId":"op-7"}}""")
                    "/api/gamehub/v4/lobbyJackpots" -> MockResponse().setBody("""{"data":{"jackpots":[
                        {"id":"jp1","title":"Big","jackpotType":"PlayerContributionJackpot","isUserOptedIn":false,"minAppVersion":"10.0.0",
                         "pots":[{"id":"p1","name":"Grand","amount":500.0}],"state":{"status":"ACTIVE"}},
                        {"id":"jp2","title":"Promo","jackpotType":"MarketingJackpot","isUserOptedIn":false,
                         "pots":[{"id":"p2","name":"Mega","amount":900.0}],"state":{"status":"ACTIVE"}}]}}""")
                    else -> optAnswer
                }
            }
        }
    }
    /**
     * One thread runs both the repository's and the game data's work; tearDown closes it.
     */
    private val loop = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * These fakes record the calls made on the Firebase setup provider and on the game repository,
     * read back by method name.
     */
    private val firebaseCalls = Calls()
    private val lisaCalls = Calls()
    /**
     * The launch-manager fake reads this each time getStore is called, so a test can set it after
     * building the repository.
     */
    private var session: String? = null
    /**
     * Each repository() call reassigns this, so it holds the game data of the repository built
     * last.
     */
    private lateinit var gameData: GameDataRepository

    /**
     * Only the listed flags report enabled, since isEnabled checks its first argument against the
     * vararg.
     */
    private fun repository(vararg enabled: FeatureFlag): MultiJackpotRepositoryImpl {
        val flags = fake<FeatureFlagProvider> { name, args -> if (name == "isEnabled") args[0] in enabled else "" }
        gameData = GameDataRepositoryImpl_Factory.newInstance(
            GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), loop)
        // The operator id and jurisdiction given here must show up as the operatorId and
        // jurisdiction query parameters of the gamification requests.
        val productConfig = fake<ProductConfigProvider> { name, _ ->
            when (name) { "getOperatorId" -> "op-7"; "getGeoCodeEmbeddedResourceId" -> "NJ"; else -> null } }
        val (networking, apiDomain) = JackpotsTestKit.apiNetworking(server)
        val gamification = CasinoCoreModule.providesGamificationRepository(
            CasinoCoreModule.providesGamificationService(networking, apiDomain), productConfig,
            fake<CasinoDomainProvider> { name, _ -> if (name == "getBaseUrl") "https://casino.example" else "" })
        // Each getStore call builds a new store whose reducer never changes state, so the session
        // id is the one set at the moment of the call.
        val gameLaunch = fake<GameLaunchManager> { name, _ ->
            if (name == "getStore") createStore({ s: GameLaunchState, _: Action -> s }, GameLaunchState(publicClientSessionId = session)) else null }
        // The GameRepository fake throws IOException on every call, so any in-game opt change
        // fails. The Firebase init flow reports Succeeded at once, and app version 5.0.0 is below
        // jp1's 10.0.0.
        return MultiJackpotRepositoryImpl_Factory.newInstance(
            gameLaunch, gamification, productConfig,
            fake<MultiJackpotFirebaseSetupProvider>(firebaseCalls) { name, _ ->
                if (name == "getFirebaseInitializationFlow") flowOf(FirebaseSetupStatus.Succeeded) else null },
            fake<GameRepository>(lisaCalls) { _, _ -> throw IOException("Lisa is not answering") },
            fake<UserProvider> { name, _ -> if (name == "getUserKey") "player-1" else null },
            flags, loop, JackpotsTestKit.appConfigManager("5.0.0"), gameData, TrackingCoordinator(),
            fake<BrandConfigProvider> { name, _ -> if (name == "getOperator") Operator.JalvoLia else null },
            RuntimeEnvironment.getApplication(),
        )
    }

    /**
     * Returns null when the id is not in jackpotMap.
     */
    private fun MultiJackpotRepositoryImpl.optStatus(id: String) = store.state.jackpotMap[id]?.optStatus

    @After
    fun tearDown() {
        server.shutdown()
        loop.close()
    }

    @Test
    fun jackpotsAndFirebaseRoutesComeFromGamificationSortedWithTheUpdateGate() {
        // Both flags are on, so loading asks the server for the token and the jackpots.
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled)

        repository.getJackpotDataFromGamification()
        awaitOnMain("jackpots and Firebase") {
            repository.store.state.topJackpots.size == 2 && firebaseCalls.named("listenForJackpotMultiGameMatchedEvent").isNotEmpty()
        }

        // initializeFirebaseJackpots is called exactly once, with the JWT and then the
        // multiGameMatches path from the token answer.
        assertEquals(listOf("jwt-1", "matches"), firebaseCalls.named("initializeFirebaseJackpots").single())
        // The lobby request takes its origin header from the domain fake's base URL, and its
        // operator and jurisdiction from the product config, and it asks for inactive jackpots
        // too.
        val jackpots = requests.first { it.path!!.startsWith("/api/gamehub/v4/lobbyJackpots") }
        assertEquals("https://casino.example", jackpots.getHeader("origin"))
        assertEquals("op-7", jackpots.requestUrl!!.queryParameter("operatorId"))
        assertEquals("NJ", jackpots.requestUrl!!.queryParameter("jurisdiction"))
        assertEquals("true", jackpots.requestUrl!!.queryParameter("includeInactive"))
        // The token request carries only the operator id.
        assertEquals("/api/gamehub/v4/fbToken?operatorId=op-7", requests.first { "fbToken" in it.path!! }.path)
        with(repository.store.state) {
            // Player-contribution jackpots come before marketing ones, whatever their amounts.
            assertEquals(listOf("jp1", "jp2"), topJackpots)
            assertEquals(JackpotV2OptStatus.OptedOut, jackpotMap["jp1"]!!.optStatus)
            // jp1 needs app 10.0.0 and this is 5.0.0: the "update the app" call to action shows.
            assertTrue(isJackpotUpdateAvailable)
        }
    }

    @Test
    fun outOfGameOptInSettlesEachJackpotAndAFailedOptOutRollsBack() {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled)
        // Loads the jackpots through the store action and waits for both to be in the map before
        // the opt answer is swapped.
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the jackpots") { repository.store.state.jackpotMap.size == 2 }
        // jp2 succeeds while jp1 fails with a max-limit message, which the assertions below expect
        // to map to MaxExceededError.
        optAnswer = MockResponse().setBody("""{"data":{"success":{"jp2":{"jackpotId":"jp2","playerId":"player-1","operatorId":"op-7",
            "isOptIn":true}},"fail":{"jp1":{"jackpotId":"jp1","playerId":"player-1","operatorId":"op-7","isOptIn":true,
            "errors":{"type":1,"title":"Limit","message":"player reached max opt in limit"}}}}}""")

        repository.optInJackpots(listOf("jp1", "jp2"))
        awaitOnMain("the opt-in answer") {
            // the failed one's error is dispatched after its status
            repository.optStatus("jp2") == JackpotV2OptStatus.OptedIn && repository.store.state.errorJackpots["jp1"] != null
        }

        // The last recorded request is the opt-in, because the loading requests were all answered
        // before it.
        val optIn = requests.last()
        assertEquals("/api/player/v4.0/player/batchOptIn", optIn.path)
        // The bodies are compared as parsed JSON, so key order does not matter.
        assertEquals(JsonParser.parseString("""{"operatorId":"op-7","jackpotIds":["jp1","jp2"],"playerId":"player-1"}"""),
            JsonParser.parseString(optIn.body.readUtf8()))
        // The failed jackpot stays OptedOut while jp2 is OptedIn.
        assertEquals(JackpotV2OptStatus.OptedOut, repository.optStatus("jp1"))
        assertEquals("MaxExceededError", repository.store.state.errorJackpots["jp1"])

        // A 500 on the opt-out rolls jp2 back to OptedIn and records OptOutError for it.
        optAnswer = MockResponse().setResponseCode(500)
        repository.optOutJackpot("jp2")
        awaitOnMain("the opt-out failure") { repository.store.state.errorJackpots["jp2"] == "OptOutError" }
        assertEquals("/api/player/v4.0/player/batchOptOut", requests.last().path)
        assertEquals(JackpotV2OptStatus.OptedIn, repository.optStatus("jp2"))
    }

    @Test
    fun inGameOptOutGoesToLisaAndWithoutTheMultiJackpotFlagNothingIsAsked() {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled)
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the jackpots") { repository.store.state.jackpotMap.size == 2 }
        // Request count after loading, used to show that the in-game opt-out and the later load
        // send nothing over HTTP.
        val asked = requests.size

        // The session is set before the opt-out, and the launch-manager fake reads it when
        // getStore is called.
        session = "pcs-9"
        // optOutJackpots sends the change to the game repository fake rather than to gamification.
        // That fake throws, so the jackpot ends with OptOutError.
        repository.optOutJackpots(listOf("jp1"))
        awaitOnMain("Lisa's failure") { repository.store.state.errorJackpots["jp1"] == "OptOutError" }
        // The first three arguments are false for opt-out, the ids and the session id.
        assertEquals(listOf(false, listOf("jp1"), "pcs-9"), lisaCalls.named("postMultiJackpotOptStatusChangedInGame").single().take(3))
        assertEquals(asked, requests.size)

        // A repository built with MJPG_JackpotsEnabled alone sends no request when asked to load.
        // This call also replaces gameData.
        repository(FeatureFlag.MJPG_JackpotsEnabled).getJackpotDataFromGamification()
        assertEquals(asked, requests.size)
    }

    @Test
    fun theFeaturedJackpotOfACategoryNeedsAnAppVersionThisAppMeets() {
        // The featured-jackpot flag is needed on top of the two jackpot flags for the selection to
        // run.
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled,
            FeatureFlag.CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED)
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the jackpots") { repository.store.state.jackpotMap.size == 2 }
        val games = listOf("g1", "g2", "g3", "g4")
        // Category d1 is registered as featured, and both jackpots are given the same four games,
        // so only the jackpots' own data can decide the pick.
        gameData.store.dispatch(GameDataActions.SaveFeaturedJackpotCategories(listOf("d1"), emptyList(), emptyList()))
        gameData.store.dispatch(GameDataActions.AddJackpotsForDynamicCategory("d1", mapOf("jp1" to games, "jp2" to games)))

        // The pick is written into the game data store, so the test waits on that store rather
        // than on the repository's.
        repository.store.dispatch(MultiJackpotDataActions.ApplyFeaturedJackpotSelectionCriteria)
        awaitOnMain("the pick") { gameData.store.state.dynamicCategoryIdToFeaturedJackpotID.isNotEmpty() }
        // jp1 is player-contributed and would be picked, but it needs app 10.0.0 and this is 5.0.0.
        assertEquals(mapOf("d1" to "jp2"), gameData.store.state.dynamicCategoryIdToFeaturedJackpotID)
    }

    @Test
    fun theJackpotListOpensTheHubAtTheTopJackpotUnderTheRouteTheAppRegisters() {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled)
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the top jackpots") { repository.store.state.topJackpots.size == 2 }
        // Records the navigation manager's calls, so the single navigate call can be read back.
        val routes = Calls()
        val list = JackpotListViewModel_Factory.newInstance(fake<NavigationManager>(routes), repository,
            RuntimeEnvironment.getApplication(), fake<AuthProvider>(), casinoGate(TestGate()), gameData,
            fake<CasinoLobbyProvider>(), fake<GameDetailsProvider>())

        // Showing the list navigates exactly once, to the hub route followed by jp1, the first of
        // topJackpots.
        list.store.dispatch(JackpotListViewActions.ShowJackpotList(isAutoScrollEnabled = true))
        val link = routes.named("navigate").single()[0] as String
        assertEquals("${CasinoScreen.JackpotHubModal.route}/jp1", link)
        // Navigation matches the link to the hub route as CasinoNavRoutes registers it and hands the hub the jackpot's id.
        val hub = NavHostController(RuntimeEnvironment.getApplication()).apply {
            // The ComposeNavigator is added before the graph is set, because composable
            // destinations are built on it.
            navigatorProvider.addNavigator(ComposeNavigator())
            // A lobby start destination gives the navigation from the link an entry to sit on.
            graph = createGraph(startDestination = "lobby") {
                composable("lobby") {}
                composable("${CasinoScreen.JackpotHubModal.route}/{jackpotId}") {}
            }
        }
        hub.navigate(link)
        // The link resolves to the pattern route, and jp1 arrives as the jackpotId argument.
        assertEquals("${CasinoScreen.JackpotHubModal.route}/{jackpotId}", hub.currentDestination!!.route)
        assertEquals("jp1", hub.currentBackStackEntry!!.arguments!!.getString("jackpotId"))
    }

    @Test
    fun aTapOnACellOfAnAvailableSectionOptsIntoItsJackpotOnceTheGatePasses() {
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled)
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the jackpots") { repository.store.state.jackpotMap.size == 2 }
        optAnswer = MockResponse().setBody("""{"data":{"success":{"jp2":{"jackpotId":"jp2","playerId":"player-1","operatorId":"op-7",
            "isOptIn":true}},"fail":{}}}""")
        // TestGate records the name of each gate it is asked to pass.
        val gate = TestGate()
        // The auth manager fake streams this state, so the section sees a logged-in user.
        val loggedIn = AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), "", UserIdentity())
        val section = JackpotSectionViewModelImpl_Factory.newInstance(repository, casinoGate(gate), fake<CasinoLobbyProvider>(),
            gameData, fake<AuthenticationManager> { name, _ -> if (name == "getStateFlow") MutableStateFlow(loggedIn) else null },
            loop, RuntimeEnvironment.getApplication())

        // The section type is set first, so the tap is handled as a tap in an Available section,
        // which opts into the cell's jackpot.
        section.store.dispatch(JackpotSectionAction.SetSectionType(JackpotV2AvailabilityStatus.Available))
        section.store.dispatch(JackpotSectionAction.JackpotCellHasBeenTapped("jp2", "g1", jackpotRank = 0, inGame = false))
        awaitOnMain("the opt-in") { repository.optStatus("jp2") == JackpotV2OptStatus.OptedIn }
        // The playspan gate is asked exactly once before the opt-in is sent.
        assertEquals(listOf("playspan"), gate.calls)
        assertEquals("/api/player/v4.0/player/batchOptIn", requests.last().path)
    }

    @Test
    fun theHubListsTheMatchedJackpotsAndScrollsToTheChosenOne() {
        // MJPG_Autoscroll is on so that the hub scrolls to the jackpot passed as
        // scrolltoJackpotId.
        val repository = repository(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.Casino_Multi_Jackpot_Enabled, FeatureFlag.MJPG_Autoscroll)
        repository.store.dispatch(MultiJackpotDataActions.GetJackpotData)
        awaitOnMain("the top jackpots") { repository.store.state.topJackpots.size == 2 }
        // The Firebase events provider feeds a match of game g1 to both jackpots straight into the
        // repository.
        MultiJackpotFirebaseEventsProviderImpl(repository).listenForMultiGameMatchChangedEvent(MultiGameMatchedEvents("g1", listOf("jp1", "jp2")))
        awaitOnMain("the matched games") { repository.store.state.gameIdToJackpotIdMap["g1"] == setOf("jp1", "jp2") }
        val context = RuntimeEnvironment.getApplication()
        val loggedIn = AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), "", UserIdentity())
        // The test's own owner holds every view model the hub asks for. Clearing its store at the
        // end clears them.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The factory builds the list and section view models by class, and a cell view model for
        // any other class.
        val viewModels = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>) = when (modelClass) {
                JackpotListViewModel::class.java -> JackpotListViewModel_Factory.newInstance(fake<NavigationManager>(), repository,
                    context, fake<AuthProvider>(), casinoGate(TestGate()), gameData, fake<CasinoLobbyProvider>(), fake<GameDetailsProvider>())
                JackpotSectionViewModelImpl::class.java -> JackpotSectionViewModelImpl_Factory.newInstance(repository, casinoGate(TestGate()),
                    fake<CasinoLobbyProvider>(), gameData, fake<AuthenticationManager> { name, _ -> if (name == "getStateFlow") MutableStateFlow(loggedIn) else null },
                    loop, context)
                else -> JackpotCellViewModelImpl_Factory.newInstance(repository, fake<GameLaunchProvider>(), gameData, fake<GameDetailsProvider>())
            } as T
        })
        // These are created ahead under each availability status name and each jackpot id, so
        // lookups under those keys return these instances.
        viewModels[JackpotListViewModel::class.java]
        JackpotV2AvailabilityStatus.entries.forEach { viewModels[it.name, JackpotSectionViewModelImpl::class.java] }
        listOf("jp1", "jp2").forEach { viewModels[it, JackpotCellViewModelImpl::class.java] }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The owner is provided to the composition, so viewModel lookups inside the hub resolve
        // against its store.
        activity.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            JackpotHubDestination(gameGuid = null, scrolltoJackpotId = "jp2") } }

        // Collects the text of every semantics node under the activity's compose root.
        fun texts() = composeRoot(activity).all().flatMap { it.texts() }
        awaitOnMain("the hub's jackpots") { "Promo" in texts() }
        // Both jackpots of the matched game, each with its pot; jp1 needs a newer app, so the update bar shows.
        assertTrue(texts().containsAll(listOf("Jackpots", "Jackpot updates available", "Available Jackpots", "(2)",
            "Jackpot: \$500.00", "Big", "Jackpot: \$900.00", "Promo")))
        // A second after the cells have been placed, the list scrolls down to the chosen jackpot's cell (as far as it goes).
        awaitOnMain("the scroll to the chosen jackpot") {
            // Passes once some node's vertical scroll position is above zero and equal to its
            // maximum, meaning the list has scrolled all the way down.
            composeRoot(activity).all().any { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.run { value() > 0f && value() == maxValue() } == true }
        }
        owner.viewModelStore.clear()
    }
}
