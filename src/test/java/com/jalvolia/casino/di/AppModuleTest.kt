/*
 * Calls AppModule's providers directly with fakes and real mobile-base objects, then inspects the
 * state those providers leave behind. For the geolocation provider that means the SDK's
 * process-wide configuration and its static injector. For the Playspan UX manager it means the
 * alert manager's snackbar, the recorded navigation links and the session state. The SDK globals
 * and the WebView cookie store outlive a test, so they are captured when the test instance is
 * built and restored in tearDown. The main looper is idled to flush posted UI work before each
 * assertion.
 */
package com.jalvolia.casino.di

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.NetworkThrottlingPolicy
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager
import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime
import com.jalvolia.casino.R
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.core.di.providers.BrandConfigProviderImpl_Factory
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager_Factory
import com.jalvolia.mobilebase.appstate.appsession.AppSessionState
import com.jalvolia.mobilebase.appstate.di.AppSessionModule
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.ui.alerts.SnackbarVisualsCustom
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.seconds

/** J35, the app's set-up of the geolocation SDK and of the Playspan messages (AppModule's providers, with the collaborators the component gives them). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModuleTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both tests share one brand config provider, built from the app's brand config.
     */
    private val brand = BrandConfigProviderImpl_Factory.newInstance(AppModule.providesBrandConfig())
    // The SDK keeps its configuration and its component process-wide; they are put back after the test.
    private val configurationBefore = APGeolocationConfiguration.configuration
    /**
     * The injector is a static field, hence get(null) and set(null, …). It is found by class name
     * and made accessible.
     */
    private val injector = Class.forName("com.jalvolia.accountplatform.geolocation.sdk.di.InjectorProvider")
        .getDeclaredField("injectorInstance").apply { isAccessible = true }
    private val injectorBefore = injector.get(null)

    @After
    fun tearDown() {
        APGeolocationConfiguration.setCustomConfiguration(configurationBefore)
        injector.set(null, injectorBefore)
        // Removing the cookies keeps the STIDN cookie set below out of later tests. The null means
        // no completion callback.
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** The SDK starts with the app's own configuration: 300 s sessions, 5 retries a second apart with back-off, 10 s soft checks, the brand's site experience. */
    @Test
    fun theGeolocationSdkIsStartedWithTheAppsConfiguration() {
        // The same site is used as the cookie's URL and as the AuthenticationState's site, so the
        // cookie jar finds the cookie for it.
        val site = "https://myaccount.samplebrand.com/"
        // NO_WRAP avoids the line breaks that default Base64 encoding adds, keeping the cookie
        // value on one line.
        CookieManager.getInstance().setCookie(site, "STIDN=" + Base64.encodeToString("""{"V":"vid-777"}""".toByteArray(), Base64.NO_WRAP))
        val state = AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), site)
        // getStateFlow answers with a StateFlow holding the state above, and every other call
        // answers null.
        val auth = fake<AuthenticationManager> { name, _ -> if (name == "getStateFlow") MutableStateFlow(state) else null }

        // The provider call is what installs the SDK configuration and injector checked below. The
        // flag fake answers false to every flag.
        val provider = AppModule.provideAuthDataProvider(context, auth, brand, fake<FeatureFlagProvider> { _, _ -> false })

        with(APGeolocationConfiguration.configuration) {
            // The six settings are compared as one list, so a failure shows every value side by
            // side.
            assertEquals(listOf(300.seconds, 1.seconds, 5, NetworkThrottlingPolicy.BackOff, "US-CS-GNOG", 10.seconds),
                listOf(timeoutAfter, notifyUiAfter, maxRetries, networkThrottling, initialSiteExperienceString, softCheckTimeoutAfter))
        }
        // The injector must exist and differ from the one saved before the test. This shows the
        // provider built a new SDK component.
        assertTrue(injector.get(null) != null && injector.get(null) !== injectorBefore)
        // The SDK gets the visitor id of the app's authentication state (here from the STIDN cookie).
        assertEquals("vid-777", provider.getVisitorId().value)
    }

    /** A restricted-client check opens the default modal; other messages show a snackbar (on top during a game) whose View opens the history. */
    @Test
    fun playspanMessagesOpenTheModalOrASnackbarAndSessionTimesReachTheSession() {
        val navigation = RecordingNavigation()
        // The Unconfined dispatcher starts the alert manager's coroutines at once in the calling
        // thread.
        val alerts = AlertManager(CoroutineScope(Dispatchers.Unconfined), context)
        // A real session manager over the module's store lets the last assertion read the state
        // that onSessionTimeChange writes.
        val sessions = AppSessionModule().let { AppSessionManager_Factory.newInstance(it.provideAppSessionStore(it.provideAppSessionEnvironment())) }
        // A Playing launch status is the during-a-game case, which is why showOnTop is expected to
        // be true.
        val playing = fake<GameLaunchManager> { name, _ -> if (name == "getState") MutableStateFlow(GameLaunchState(status = GameLaunchStatus.Playing)) else null }
        val ux = AppModule.providesGamingPlayspanUXManager(alerts, playing, navigation.manager, sessions, brand)

        // A client-check restriction with no action should become the default modal link.
        ux.displayPlayspanMessage("Limit", "Not here", PlayspanUXManager.Reason.RESTRICTED_PLAYSPAN_CLIENT_CHECK, PlayspanUXManager.Action.NONE)
        // An internal check whose action is TRANSACTION_HISTORY should become a snackbar with a
        // View action.
        ux.displayPlayspanMessage("Deposit", "Limit reached", PlayspanUXManager.Reason.RESTRICTED_PLAYSPAN_INTERNAL_CHECK,
            PlayspanUXManager.Action.TRANSACTION_HISTORY)
        shadowOf(Looper.getMainLooper()).idle()

        // single checks that the snackbar message navigated nowhere before its action was tapped;
        // only the modal link exists.
        val link = navigation.links().single()
        assertTrue(link, link.startsWith("default_modal/") && "Not here" in link)
        // The snackbar is shown only if current data is present. Otherwise !! fails the test.
        val shown = alerts.snackbarHostState.currentSnackbarData!!
        val visuals = shown.visuals as SnackbarVisualsCustom
        assertEquals(listOf<Any?>(R.drawable.gnog, "Deposit", "Limit reached", "View", true),
            listOf(visuals.icon, visuals.title, visuals.message, visuals.actionLabel, visuals.showOnTop))
        // performAction stands for tapping View. Its navigation is posted, so the looper is idled
        // again before reading the last link.
        shown.performAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("transaction_history_web_view", navigation.links().last())

        ux.onSessionTimeChange(SessionTime(initial = 0, current = "00:05:00"))
        // Comparing with a state built from only currentSessionTime also checks that every other
        // field keeps its default.
        assertEquals(AppSessionState(currentSessionTime = "00:05:00"), sessions.getStateFlow().value)
    }
}
