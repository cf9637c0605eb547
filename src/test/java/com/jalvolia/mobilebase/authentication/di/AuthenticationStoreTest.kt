/*
 * Tests authentication as AuthenticationModule builds it: a store, and a manager over it, reading
 * a session cookie from the kit's cookie jar. A jwe cookie on the account domain becomes the
 * signed-in user, either through fetchUserFromJwe or through a login result. Logout goes through a
 * LogoutManager whose endpoint takes its answers from a queue. A refused call is retried once. If
 * it is refused again, the user is logged out on the device anyway and the cookie is cleared. A
 * final test checks that a sign-up asked of the view model opens the account platform's
 * registration page with its query.
 */
package com.jalvolia.mobilebase.authentication.di

import android.app.Application
import android.content.Intent
import android.webkit.CookieManager
import com.jalvolia.accountplatform.APWebViewActivity
import com.jalvolia.accountplatform.AccountPlatformEntry
import com.jalvolia.accountplatform.AccountPlatformSession
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker
import com.jalvolia.accountplatform.logout.core.exception.LogoutException
import com.jalvolia.accountplatform.logout.data.repository.DefaultLogoutResourceRepository
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository
import com.jalvolia.accountplatform.logout.domain.usecase.LogoutUseCase
import com.jalvolia.accountplatform.logout.domain.usecase.RecordSoftLogoutReasonUseCase
import com.jalvolia.accountplatform.logout.domain.usecase.ShowLogoutMessageUseCase
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigListeners
import com.jalvolia.mobilebase.appstate.di.AppStateModule
import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService
import com.jalvolia.mobilebase.authentication.domain.usecase.ManuallyClearCookiesUseCase
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthUIState
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel_Factory
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.LoginCookieSettings
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.authentication.utils.getDomain
import com.jalvolia.mobilebase.common.di.DataStoreModule
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.mobilebase.tracking.di.TrackingModule
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.util.PolicyValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.net.URL
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Snapshot of the global environment listeners. tearDown drops any that building these objects
     * added.
     */
    private val listenersBefore = AppConfigListeners.onEnvironmentChangeListeners.toList()
    private val kit = CasinoNetworkKit(MockWebServer())
    private val config = kit.appConfigManager
    private val productInfo = config.stateFlow.value.productInfo
    /**
     * Cleared so that each test starts with no session cookie.
     */
    private val cookies = kit.cookieJar.apply { clearCookie() }
    private val myAccount = productInfo.getDomain("myaccount", config.getCurrentEnvironment())

    /** The account platform's logout endpoint: each call takes the next answer (true: logged out, false: refused). */
    private val answers = ConcurrentLinkedQueue<Boolean>()
    private val logoutCalls = AtomicInteger()
    private val logoutManager = LogoutManager().apply {
        val endpoint = object : LogoutRepository {
            override suspend fun logout(reason: SoftLogoutReason?) {
                logoutCalls.incrementAndGet()
                // An empty queue counts as a refusal, so any call beyond the queued answers fails
                // with a 503 result.
                if (answers.poll() != true) throw LogoutException.HttpNetworkResult("503")
            }
            override suspend fun saveLogoutReason(reason: SoftLogoutReason) {}
            override suspend fun lastLogoutReason(): SoftLogoutReason? = null
        }
        // The use case gets the fake endpoint both for logging out and for recording soft-logout
        // reasons, plus no-op message and tracking hooks.
        logoutUseCase = LogoutUseCase(endpoint, CookieRepository(),
            ShowLogoutMessageUseCase(DefaultLogoutResourceRepository(context), LogoutConfig(object : LogoutUxManager { override fun showMessage(title: String, message: String) {} })),
            LogoutAnalyticsTracker(object : TrackingManager { override fun trackEvent(event: Event) {} }), RecordSoftLogoutReasonUseCase(endpoint))
    }

    /** The authentication store and manager as AuthenticationModule provides them. */
    private val module = AuthenticationModule()
    private val tracking = TrackingModule.providesTrackingProvider()
    /**
     * An Unconfined scope runs the helper's tracking work immediately in the caller.
     */
    private val helper = module.providesTrackingHelper(tracking, CoroutineScope(Dispatchers.Unconfined))
    private val dataStore = DataStoreModule().run {
        providesDataStoreManager(providesApplicationDataStore(context, DataStoreModule.CoroutinesScopesModule.providesCoroutineScope()))
    }
    private val metrics = AppStateModule().providesAppMetricsManager(dataStore, config)
    /**
     * The policy refuses every event, and the scope's job is cancelled before use, so nothing the
     * tracker launches runs.
     */
    private val mbTracker = MbTracker(MutableStateFlow(TrackingCoordinator()), object : PolicyValidator {
        override fun canSendEvent(tracker: String, eventName: String) = false
        override fun createEvent(eventType: EventType, eventName: String, eventProps: Map<String, Any?>, defaultTracker: String): Event =
            throw UnsupportedOperationException()
    }, CoroutineScope(Job().apply { cancel() }))
    /**
     * The feature data store also gets an already cancelled scope.
     */
    private val features = FeatureModule().run { providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Job().apply { cancel() }))) }
    /**
     * The store's arguments are passed in the order providesAuthenticationStore declares them.
     */
    private val store = module.providesAuthenticationStore(
        module.provideAuthenticationRepository(context, { AccountPlatformSession() }, module.providesAuthenticationUtils(context, productInfo), features),
        logoutManager, cookies, MobileBaseModule.providesGson(), LoginCookieSettings(CookieManager.getInstance(), config, productInfo),
        config, productInfo, GeoAppManager, module.providesAuthTracker(helper), module.providesLoginTracker(helper, AuthMetricsManager(), metrics),
        module.providesSignupTracker(helper, AuthMetricsManager(), metrics), AuthMetricsManager(), mbTracker, ManuallyClearCookiesUseCase(cookies),
    )
    /**
     * Any call to the refresh identity service throws, so these tests must not need an identity
     * refresh.
     */
    private val auth = module.providesAuthenticationManager(store, config, module.providesAuthenticationInitializer(config, logoutManager, productInfo, tracking),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RefreshIdentityService::class.java)) { _, _, _ -> throw UnsupportedOperationException() } as RefreshIdentityService)

    @After
    fun tearDown() {
        // retainAll keeps only the listeners present before this instance was built.
        AppConfigListeners.onEnvironmentChangeListeners.retainAll(listenersBefore.toSet())
    }

    /**
     * Polls every 20 ms for up to 15 seconds, then asserts the condition.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    /** The session cookie the account site sets at sign-in: {"unique_name":"ann","uk":"uk-1","vid":"v-1"} as a JWT's payload. */
    private fun sessionCookie() = cookies.saveCookies(myAccount.toHttpUrl(), listOf(Cookie.parse(myAccount.toHttpUrl(),
        "jwe=e30.eyJ1bmlxdWVfbmFtZSI6ImFubiIsInVrIjoidWstMSIsInZpZCI6InYtMSJ9.sig; Domain=${URL(myAccount).getDomain()}; Path=/")!!))

    /**
     * The cookie must be saved before fetchUserFromJwe, which reads the user from it.
     */
    private fun signIn() {
        sessionCookie()
        auth.fetchUserFromJwe()
    }

    @Test
    fun theUserOfTheAccountSitesJweCookieBecomesTheSignedInUser() {
        assertEquals(false, auth.isLoggedIn())

        signIn()

        // Identity and visitor id are set synchronously by the fetch, while the login status
        // reaches authFlow later.
        assertEquals("uk-1", store.state.userIdentity?.userKey)
        assertEquals("v-1", store.state.visitorId)
        until { auth.authFlow.value == APAuthenticationStatus.LoggedIn }
        auth.clearUserData()
        assertEquals(false, auth.isLoggedIn())
    }

    @Test
    fun aLoginResultSignsInTheUserWhoseCookieTheLoginPageLeftAndTellsTheApp() {
        sessionCookie()
        // The result names the account domain and the cookie the login page left.
        val result = LoginAuthenticated(myAccount, "jwe")

        auth.onAPResultReceived(result)

        assertEquals(result, auth.apResultFlow.value)
        assertEquals("ann", store.state.userIdentity?.username)
        // The replay cache must hold exactly one LoggedIn event for the app.
        assertEquals(listOf(AuthenticationEvent.LoggedIn), config.authenticationEventsFlow.replayCache)
    }

    @Test
    fun aRefusedLogoutIsRetriedOnceAndWhenRefusedAgainTheSessionCookiesAreClearedOnTheDevice() {
        signIn()
        // First logout: the first call is refused and the retry succeeds, giving 2 calls in total,
        // a logged-out user and no failure flag.
        answers += listOf(false, true)
        auth.logOut()
        until { !auth.isLoggedIn() }
        assertEquals(2, logoutCalls.get())
        assertEquals(listOf(AuthenticationEvent.LoggedOut), config.authenticationEventsFlow.replayCache)
        assertEquals(false, store.state.isLogoutFailed)

        signIn()
        // Second logout: both calls are refused, bringing the total to 4. The user is still logged
        // out on the device, isLogoutFailed is set, and the store's url points back at the account
        // site.
        answers += listOf(false, false)
        auth.softLogout(SoftLogoutReason.Inactivity)
        until { !auth.isLoggedIn() && store.state.isLogoutFailed }
        assertEquals(4, logoutCalls.get())
        assertTrue(store.state.url.equals(myAccount, ignoreCase = true))
        // Robolectric's cookie manager isn't safe to read while the app's thread clears it (a device's is), so a read that meets the clearing is tried again.
        until { runCatching { cookies.getCookie(myAccount, "jwe").isNullOrEmpty() }.getOrDefault(false) }
    }

    /** J10: a sign-up that the launcher composable asks of the view model opens the account platform's page at its registration entry, with the route's query. */
    @Test
    fun aSignupOpensTheAccountPlatformsRegistrationPageWithTheRoutesQuery() {
        // The factory's newInstance builds the view model directly from the same manager, utils,
        // data store, cookies and config.
        val viewModel = AuthenticationViewModel_Factory.newInstance(auth, module.providesAuthenticationUtils(context, productInfo), dataStore, cookies, productInfo, config)
        val opened = CopyOnWriteArrayList<Intent>()
        // The first argument receives each intent the flow wants to start, so nothing is actually
        // launched.
        viewModel.startSignupFlow({ opened += it }, AuthExtras(signupQueryParams = "promo=WELCOME"))

        until { opened.size == 1 }
        assertEquals(APWebViewActivity::class.java.name, opened[0].component!!.className)
        // The intent carries the REGISTRATION entry under "ApEntry" and the route's query under
        // "queryParamString".
        assertEquals(AccountPlatformEntry.REGISTRATION to "promo=WELCOME", opened[0].getSerializableExtra("ApEntry") to opened[0].getStringExtra("queryParamString"))
        // Starting the sign-up leaves the launcher's shared UI state at Progress.
        assertEquals(AuthUIState.Progress, AuthLauncher.uiState.value)
    }
}
