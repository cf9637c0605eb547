/*
 * Builds CasinoHomeViewModel through its factory over mostly real collaborators, a MockWebServer
 * and in-memory stores. The tests check what reloads the lobby, which jackpot channel is
 * subscribed, how spins badges and deposits behave, and how a game-launch deep link runs through
 * the casino routes. The model is steered only through shared fields: dispatches to configStore,
 * new values on auth, emits on deposits, and responses queued on server in the order requests
 * arrive. model() puts the new model into a ViewModelStore, which tearDown clears before shutting
 * the server.
 */
package com.jalvolia.casino.viewmodels

import android.app.Application
import android.webkit.CookieManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.jalvolia.casino.navigation.casinoNavRoutes
import com.jalvolia.casino.viewModel
import com.jalvolia.xit.gaming.casino.core.composeRoot
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import androidx.lifecycle.ViewModelStore
import com.google.gson.Gson
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.core.di.providers.BrandConfigProviderImpl
import com.jalvolia.casino.core.pubsub.CasinoNativePusherClient_Factory
import com.jalvolia.casino.core.util.CasinoDeepLinkGameLaunchHandler_Factory
import com.jalvolia.casino.core.util.LaunchChain
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.casino.di.providers.ProductConfigProviderImpl
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.gaming.common.di.GamingModule
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.pubsub.clients.SimplePusherClient
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.getOperatorType
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventHandler_Factory
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.redux.home.actions.CasinoHomeActions
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10: the casino home view model as the component builds it (CasinoHomeViewModel_Factory and its collaborators). */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoHomeViewModelTest {
    /**
     * One server shared by the spins repository and the launch chain, so queued responses go to
     * whichever request comes first.
     */
    private val server = MockWebServer()
    /**
     * Flags in this set are on; any call other than isEnabled returns an empty string.
     */
    private val enabled = mutableSetOf(FeatureFlag.MJPG_JackpotsEnabled, FeatureFlag.CAS_CasinoSpinsBadgesEnabled)
    private val flags = fake<FeatureFlagProvider> { name, args -> if (name == "isEnabled") args[0] in enabled else "" }
    /**
     * The reducer applies only environment and site-experience updates; every other action leaves
     * the state as it is.
     */
    private val configStore = createStore({ state: AppConfigState, action: Action ->
        when (action) {
            is AppConfigActions.UpdateEnvironment -> state.copy(environment = action.environment)
            is AppConfigActions.UpdateSiteExperience -> state.copy(siteExperience = action.siteExperience)
            else -> state
        }
    }, JackpotsTestKit.appConfigManager("1.0").stateFlow.value)
    /**
     * The model reads this manager, so dispatches to configStore reach it.
     */
    private val appConfig = AppConfigManager(configStore)
    /**
     * Tests trigger an emission by assigning a copied state to this flow.
     */
    private val auth = MutableStateFlow(AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), "", UserIdentity()))
    /**
     * The geo code "NJ1" set here appears lowercased in the jackpot channel name.
     */
    private val productConfig = ProductConfigProviderImpl(fake { name, _ ->
        if (name == "getProductConfigFlow") MutableStateFlow(ProductConfigChange(ProductConfigChange.ChangeReason.DataChange,
            Gson().fromJson("""{"isCasinoEnabled":true,"geoCodeEmbeddedResourceId":"NJ1"}""", ProductConfig::class.java),
            CurrencyConfig("", "", "$"))) else null })
    private val brand = BrandConfigProviderImpl(AppModule.providesBrandConfig())
    private val simplePusher = GamingModule.providesSimplePusherClient(appConfig).apply {
        // One channel already counted as open, so subscribing does not connect to Pusher's servers.
        @Suppress("UNCHECKED_CAST")
        (SimplePusherClient::class.java.getDeclaredField("currentChannels").apply { isAccessible = true }.get(this) as MutableSet<String>).add("offline")
    }
    /**
     * Records the PPW refresh provider's calls; each model() call makes a new fake, but all of
     * them record here.
     */
    private val ppw = Calls()
    /**
     * This flow has no replay, so a deposit result emitted before the model collects is lost.
     */
    private val deposits = MutableSharedFlow<DepositResult>()
    /**
     * Serves game data, launch events and gates over the shared server, and reports the launch the
     * chain made.
     */
    private val chain = LaunchChain(server)
    /**
     * The spins repository's requests go to the shared server and take the next queued response.
     */
    private val spins = JackpotsTestKit.apiNetworking(server).let { (net, api) ->
        SdkModule.providesCasinoSpinsRepository(SdkModule.providesCasinoSpinsService(net, api), productConfig) }
    /**
     * getStore returns a store whose reducer never changes its state; other calls return null.
     */
    private val multiJackpot = fake<MultiJackpotRepository> { name, _ ->
        if (name == "getStore") createStore({ state: MultiJackpotState, _: Action -> state }, MultiJackpotState()) else null }
    private val store = ViewModelStore()

    private fun model(): CasinoHomeViewModel {
        val ppwProvider = fake<PPWRefreshEventProvider>(ppw)
        // The same ppwProvider goes to both the lobby event handler and the model.
        return CasinoHomeViewModel_Factory.newInstance(SdkModule.providesCasinoHomeEnvironmentFactory(chain.gameData, multiJackpot), appConfig,
            fake<AuthenticationManager> { name, _ -> if (name == "getStateFlow") auth else null },
            CasinoLobbyEventHandler_Factory.newInstance(ppwProvider),
            fake<GameLaunchManager> { name, _ -> if (name == "getEvents") MutableSharedFlow<Any>() else null },
            CasinoNativePusherClient_Factory.newInstance(simplePusher, appConfig), productConfig, brand, TrackingCoordinator(), ppwProvider,
            CasinoDeepLinkGameLaunchHandler_Factory.newInstance(chain.events, chain.wiseau, chain.casinoGate), multiJackpot, flags,
            fake<MBFinancialPlatformManager> { name, _ -> if (name == "getDepositResult") deposits else null }, spins,
        ).also { store.put("home", it) }
    }

    @After
    fun tearDown() {
        store.clear()
        server.shutdown()
    }

    /**
     * Runs the main looper's pending tasks; used where the check is that nothing happened.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    @Test
    fun aSiteExperienceEnvironmentUserOrOverrideChangeReloadsTheLobby() {
        server.enqueue(MockResponse().setResponseCode(404)) // the signed-in user's casino spins
        val model = model()
        val home = model.getStore()
        // Clears the reload flag, applies one change, then polls until the flag is set again.
        fun reloadsAfter(change: () -> Unit) {
            home.dispatch(CasinoHomeActions.UpdateLobbyReload(false))
            change()
            awaitOnMain("a reload") { home.state.isLobbyReload }
        }
        idle()
        // The flows' first values do not set the reload flag.
        assertFalse(home.state.isLobbyReload) // the first values of each flow change nothing
        reloadsAfter { configStore.dispatch(AppConfigActions.UpdateSiteExperience(SiteExperience("US-PA"))) }
        // Another 404 is queued ahead of the user change, so any spins request it starts has an
        // answer.
        server.enqueue(MockResponse().setResponseCode(404))
        reloadsAfter { auth.value = auth.value.copy(userIdentity = UserIdentity()) }
        reloadsAfter { configStore.dispatch(AppConfigActions.UpdateEnvironment(Environment.PREPROD)) }
        @Suppress("OPT_IN_USAGE")
        reloadsAfter { GlobalScope.launch(Dispatchers.Default) { CasinoConfigOverride.internalMutableReloadFlow.emit(Unit) } }

        home.dispatch(CasinoHomeActions.UpdateLobbyReload(false))
        configStore.dispatch(AppConfigActions.UpdateSiteExperience(SiteExperience("US-PA")))
        // Idles rather than polls, since the expected result is that nothing changes.
        idle()
        assertFalse(home.state.isLobbyReload) // the same site experience again
    }

    @Test
    fun providerJackpotsAreSubscribedForTheGeoAndOperatorAndFollowTheEnvironment() {
        server.enqueue(MockResponse().setResponseCode(404))
        model()
        idle()
        // Built from the lowercased geo code and the brand's operator type; the environment is
        // appended as a suffix.
        val channel = "casino_provider_jackpots_update-nj1-${brand.getOperatorType()}".lowercase()
        assertTrue(simplePusher.isSubscribed("$channel-prod"))
        configStore.dispatch(AppConfigActions.UpdateEnvironment(Environment.PREPROD))
        // The environment change subscribes the preprod channel and drops the prod one.
        awaitOnMain("the new channel") { simplePusher.isSubscribed("$channel-preprod") }
        assertFalse(simplePusher.isSubscribed("$channel-prod"))
    }

    @Test
    fun spinsBadgesFollowTheUserAndASuccessfulDepositRefreshesPromotions() {
        server.enqueue(MockResponse().setBody("""{"games":[{"gameGuid":"g-spin"}]}"""))
        val model = model()
        // The game guids in the reply become the set of games with spins badges.
        awaitOnMain("the spins badges") { model.getCasinoSpinsStore().state.gameIdsWithCasinoSpins == hashSetOf("g-spin") }
        // The badges come from the server's first recorded request.
        assertEquals("/casino/spins/v1/spin-grants/games?ClientType=MOBILE&format=json", server.takeRequest().path)
        auth.value = auth.value.copy(userIdentity = null)
        // With no user identity, the badges are cleared.
        awaitOnMain("the signed-out badges") { model.getCasinoSpinsStore().state.gameIdsWithCasinoSpins.isEmpty() }

        // Both results are emitted off the main thread; only the successful deposit should ask for
        // a PPW fetch.
        GlobalScope.launch(Dispatchers.Default) {
            deposits.emit(DepositResult.QuickDepositCanceled)
            deposits.emit(DepositResult.QuickDepositSuccessful)
        }
        awaitOnMain("the promotions refresh") { ppw.named("fetchPPW").isNotEmpty() }
        // The canceled deposit adds no fetch, so exactly one is recorded.
        assertEquals(1, ppw.named("fetchPPW").size)
    }

    /** An activity that hiltViewModel() takes as a Hilt one: no view-model keys, so the models come from its store. */
    class HiltHost : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Loads Hilt's ActivityCreatorEntryPoint by name from its internal package.
         */
        private val entry = Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint")
        /**
         * A proxy for that entry point and GeneratedComponent: getViewModelKeys returns an empty
         * set, and every other method returns null.
         */
        override fun generatedComponent(): Any = Proxy.newProxyInstance(entry.classLoader, arrayOf(entry, GeneratedComponent::class.java)) { _, method, _ ->
            if (method.name == "getViewModelKeys") emptySet<String>() else null }
    }

    /** J11: a launch link opens the route's dialog, whose processGameLaunchLink hands the game to this model's launch and closes. */
    @Test
    fun aGameLaunchLinkThroughItsRouteLaunchesTheGameAndClosesTheDialog() {
        // Only the game-details request for the linked guid gets the game; every other path gets a
        // 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path == "/api/api/v4/games/3f2b7c1e-8d4a-4b6e-9f10-2a5c7e9d1b34") MockResponse().setBody(
                """{"Game":{"GameGuid":"3f2b7c1e-8d4a-4b6e-9f10-2a5c7e9d1b34","GameName":"Classic Blackjack","Provider":"Evolution","GameType":"Table"}}""")
                else MockResponse().setResponseCode(404)
        }
        // setup() moves the activity through create, start and resume.
        val activity = Robolectric.buildActivity(HiltHost::class.java).setup()
        // The model is placed before composing, so the route's view-model lookup finds this
        // instance in the activity's store.
        activity.get().viewModelStore.viewModel { model() }
        lateinit var nav: NavHostController
        activity.get().setContent {
            nav = rememberNavController(rememberBottomSheetNavigator())
            // Starts at app_lobby, the destination the dialog must return to, with the casino
            // routes added under the "gnog" scheme.
            NavHost(nav, "app_lobby") {
                composable("app_lobby") {}
                casinoNavRoutes("gnog", nav)
            }
        }
        // Runs the first frames so the graph exists before the deep link is navigated.
        composeRoot(activity.get())
        // Navigates by the deep link itself; its query source becomes the launch's
        // CasinoWidgetType.
        nav.navigate(Uri.parse("gnog://game/launch/3f2b7c1e-8d4a-4b6e-9f10-2a5c7e9d1b34/cash?source=push"))
        composeRoot(activity.get()) // the frames that compose the dialog

        val (method, guid, props) = chain.launched()
        // The cash link launches through launchCashOnlyGame with the guid from the path.
        assertEquals(listOf("launchCashOnlyGame", "3f2b7c1e-8d4a-4b6e-9f10-2a5c7e9d1b34", "push"), listOf(method, guid, props["CasinoWidgetType"]))
        awaitOnMain("the dialog to close") { nav.currentDestination?.route == "app_lobby" }
        // Ends the activity's lifecycle before the test finishes.
        activity.pause().stop().destroy()
    }
}
