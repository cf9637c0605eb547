/*
 * Tests PermissionsManager and the corrective-action use cases. Before each test the SDK is
 * re-initialized with a Robolectric activity, a cookie jar over the process-wide CookieManager,
 * state flows for environment, site experience and login status, a channel shared with the
 * gaming-session side, and a fake geolocation. Permission claims come from a "jwe" cookie that
 * signIn builds, with the claims JSON as its base64url middle segment. When the fake geolocation
 * succeeds it rewrites that cookie, so a later check sees the new claims. Strings sent on actor
 * show what the SDK asked the session side to do.
 */
package com.jalvolia.accountplatformpermissionssdk

import android.app.Application
import android.view.View
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsOperator
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.accountplatformpermissionssdk.di.InjectorProvider
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveAction
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionCode
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restriction
import com.jalvolia.accountplatformpermissionssdk.domain.model.RestrictionExplanation
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restrictions
import com.jalvolia.accountplatformpermissionssdk.domain.model.ShortReasonCode
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.BuildCorrectiveActionRequestUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.GetJWEUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.PerformCorrectiveActionsUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.EventProps
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.CookieHandler
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsManagerTest {
    /**
     * setup() drives the activity to resumed, so it can host gating checks and launch the
     * corrective-action page.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * The jar sits on the process-wide CookieManager. setUp clears it so a token left by an
     * earlier test is not read.
     */
    private val cookies = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
    private val environment = MutableStateFlow(PermissionsEnvironment.TEST)
    private val siteExperience = MutableStateFlow("US-NJ")
    /**
     * Unlimited capacity lets trySend always succeed, so a test can queue a message before the
     * code under test reads it.
     */
    private val actor = Channel<String>(Channel.UNLIMITED)
    /**
     * Starts logged out. The daemon test switches it to logged in to start the daemon.
     */
    private val auth = MutableStateFlow<PermissionsAuthenticationStatus>(PermissionsAuthenticationStatus.LoggedOut)
    /**
     * A thread-safe list, because events can be tracked from coroutines on other threads while
     * tests poll it.
     */
    private val tracked = CopyOnWriteArrayList<Map<String, Any>>()
    /**
     * The cast assumes every tracked event is an EventProps.
     */
    private val tracking = object : TrackingManager { override fun trackEvent(event: Event) { tracked += (event as EventProps).props } }
    private val appInfo = object : PermissionsAppInfo {
        override val deepLinkPrefix = "casino"
        override val operator = PermissionsOperator.JalvoLia
        override val version = "1.0"
        override val name = "Casino"
    }
    private val deviceInfo = object : PermissionsDeviceInfo {
        override val deviceKey = "key"
        override val deviceInstallKey = "install"
        override val deviceId = "id"
        override val adId = "ad"
        override val deviceModel = "Pixel"
        override val systemName = "Android"
        override val systemVersion = "15"
    }

    /** The host's geolocation: answers [located] and, when located, the login's claims become [claimsAfter]. */
    private inner class Geolocation(val located: Boolean, val claimsAfter: String) : PermissionsGeolocationManager {
        /**
         * Each showUi flag received, in order, so a test can count attempts and see whether UI was
         * requested.
         */
        val requests = mutableListOf<Boolean>()
        override suspend fun geolocate(showUi: Boolean): Boolean {
            requests += showUi
            // The token is replaced before returning, so any check made after a successful
            // geolocation reads claimsAfter.
            if (located) signIn(claimsAfter)
            return located
        }
    }

    private lateinit var manager: PermissionsManager

    @Before
    fun setUp() {
        // Must run before initialize, so the new SDK instance starts without a token.
        cookies.clearCookie()
        InjectorProvider.reset() // the SDK keeps its first component; each test initializes its own
        // DEMO_CASINO is listed first and PLAY_CASINO second. The first check expects a true flag
        // only for DEMO_CASINO. The geolocation given here always fails and never changes the
        // cookie.
        PermissionsSdk.initialize(
            RuntimeEnvironment.getApplication(), activity, appInfo, deviceInfo,
            PermissionConfiguration(Permission.DEMO_CASINO, Permission.PLAY_CASINO),
            environment, siteExperience, tracking, auth, actor,
            Geolocation(false, "{}"),
        )
        manager = PermissionsManager()
    }

    /** The login's "jwe" cookie on the operator's web domain (TEST) carrying [claims]. */
    private fun signIn(claims: String) {
        // Unpadded base64url, the segment encoding a token reader expects.
        val encode = { part: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(part.toByteArray()) }
        val site = "https://mainbrandtest.example/".toHttpUrl()
        // Cookie.parse returns null for a cookie it cannot parse, and the !! then fails the test
        // at once.
        cookies.saveCookies(site, listOf(Cookie.parse(site, "jwe=${encode("""{"alg":"none"}""")}.${encode(claims)}.sig")!!))
    }

    @Test
    fun theAccountCheckReadsThePrimaryAndTheGatingPermissionsFromTheLoginToken() = runBlocking {
        signIn("""{"DKP-DemoCasino":true,"DKP-PlayCasino":true}""")

        val events = manager.accountPermissionCheck(callOrigin = "Lobby")

        // Both claims are true, yet only the first configured permission carries a true flag; both
        // report Success(false).
        assertEquals(PermissionEventWithType(true, PermissionEvent.Success(false)), events[Permission.DEMO_CASINO])
        assertEquals(PermissionEventWithType(false, PermissionEvent.Success(false)), events[Permission.PLAY_CASINO])

        // Adding VIEW_ODDS the first time returns true. Adding it again on the next line returns
        // false.
        assertTrue(manager.addGatingPermissions(listOf(Permission.VIEW_ODDS to false, Permission.DEMO_CASINO to true), activity))
        assertFalse(manager.addGatingPermissions(listOf(Permission.VIEW_ODDS to false), activity))
        // The added gate is checked like the others. The token has no claim for it, so it fails.
        assertEquals(PermissionEvent.Failure("Permission not present"), manager.accountPermissionCheck(callOrigin = "Lobby")[Permission.VIEW_ODDS]?.event)
        assertTrue(manager.removeGatingPermissions(listOf(Permission.VIEW_ODDS, Permission.PLAY_CASINO), activity))
        // PLAY_CASINO is still reported after its removal was requested, so only gates added at
        // run time are dropped from the check.
        assertEquals(setOf(Permission.DEMO_CASINO, Permission.PLAY_CASINO), manager.accountPermissionCheck(callOrigin = "Lobby").keys)
        manager.stop()
    }

    @Test
    fun loggingInStartsTheDaemonThatChecksThePrimaryPermissionAndLoggingOutStopsIt() = runBlocking {
        signIn("""{"DKP-DemoCasino":true,"DKP-PlayCasino":true}""")
        // Initialized while logged out, so no daemon check may be tracked yet.
        manager.initialize()
        val daemonCheck = mapOf("FlowLocation" to "AccountPermissionCheck_NoPermissionsChanged", "CallOrigin" to "Daemon")
        assertTrue(tracked.none { it.entries.containsAll(daemonCheck.entries) })

        // The Playspan side of the shared channel, waiting for requests.
        val playspan = async(start = CoroutineStart.UNDISPATCHED) { actor.receive() }
        auth.value = PermissionsAuthenticationStatus.LoggedIn
        // withTimeoutOrNull lets the assertion below fail with the tracked location and origin
        // pairs instead of a timeout exception.
        withTimeoutOrNull(5_000) { while (tracked.none { it.entries.containsAll(daemonCheck.entries) }) delay(10) }
        assertTrue(tracked.map { it["FlowLocation"] to it["CallOrigin"] }.toString(), tracked.any { it.entries.containsAll(daemonCheck.entries) })
        // Each site experience asks the Playspan SDK for a gaming session.
        assertEquals("SITE_EXPERIENCE_CHANGED", withTimeout(5_000) { playspan.await() })

        auth.value = PermissionsAuthenticationStatus.LoggedOut
        // Logging out must produce the stop event within 5 seconds, or withTimeout fails the test.
        withTimeout(5_000) { while (tracked.none { it["FlowLocation"] == "PermissionsManager - stop()" }) delay(10) }
    }

    @Test
    fun withoutTheLoginTokenEveryPermissionIsRefused() = runBlocking {
        val events = manager.accountPermissionCheck(callOrigin = "Lobby")

        // With no token, the first configured permission reports the missing token, while the
        // second reports only that its permission is absent.
        assertEquals(PermissionEvent.Failure("Missing JWE"), events[Permission.DEMO_CASINO]?.event)
        assertEquals(PermissionEvent.Failure("Permission not present"), events[Permission.PLAY_CASINO]?.event)
        assertEquals(PermissionEvent.Failure("No Primary or Secondary Permission"),
            manager.actionPermissionCheck(Permission.DEMO_CASINO, PermissionType.ALLOW, activity, "Game"))
    }

    @Test
    fun anActionGateAllowsOrDeniesByTheClaimAndThePermissionType() = runBlocking {
        signIn("""{"DKP-DemoCasino":true}""")

        // Allow with a true claim passes. Deny with the same claim fails, and a permission missing
        // from the token fails.
        assertEquals(PermissionEvent.Success(false), manager.actionPermissionCheck(Permission.DEMO_CASINO, PermissionType.ALLOW, activity, "Game"))
        assertEquals(PermissionEvent.Failure("No Primary or Secondary Permission"),
            manager.actionPermissionCheck(Permission.DEMO_CASINO, PermissionType.DENY, activity, "Game"))
        assertEquals(PermissionEvent.Failure("No Primary or Secondary Permission"),
            manager.actionPermissionCheck(Permission.PLAY_CASINO, PermissionType.ALLOW, activity, "Game"))
        // No deposit block in the token: the DENY_DEPOSIT gate opens without asking the server for restrictions.
        assertEquals(PermissionEvent.Success(false), manager.actionPermissionCheck(Permission.DENY_DEPOSIT, PermissionType.DENY, activity, "Deposit"))
    }

    /**
     * One GENERIC restriction whose actions take their position in the argument list as their
     * order value.
     */
    private fun correctiveActions(vararg codes: CorrectiveActionCode) = listOf(Restriction(
        ShortReasonCode.GENERIC, RestrictionExplanation("", ""), codes.mapIndexed { order, code -> CorrectiveAction(code, order) }.toSet()))

    /**
     * Builds the corrective-action use case directly, with a no-op callback, for an action check
     * on DEMO_CASINO.
     */
    private fun perform(geolocation: Geolocation, vararg codes: CorrectiveActionCode) = runBlocking {
        val useCase = PerformCorrectiveActionsUseCase(
            VerifyPermissionsChangedUseCase(GetJWEUseCase(cookies, environment, appInfo)),
            PermissionDKMobileBaseAppHost(appInfo, deviceInfo, environment, siteExperience), tracking, {})
        useCase(CorrectiveActionRequest(correctiveActions(*codes), Permission.DEMO_CASINO, activity,
            PermissionsCreateGamingSessionManager(actor), geolocation, isActionCheck = true))
    }

    @Test
    fun aGeolocationCorrectiveActionThatGrantsThePermissionStartsAGamingSession() {
        signIn("{}")
        val geolocation = Geolocation(true, """{"DKP-DemoCasino":true}""")
        // Queued before the run. The next message received afterwards is the completion request,
        // so the run consumes this one.
        actor.trySend("PLAYSPAN_CREATED")

        val result = perform(geolocation, CorrectiveActionCode.GEOLOCATE, CorrectiveActionCode.NONE)

        // Exactly one geolocation was requested, and it asked for UI.
        assertEquals(listOf(true), geolocation.requests)
        assertEquals(PerformCorrectiveActionsUseCase.CorrectiveActionsResult(true, true, listOf(PermissionEvent.Success(true))), result)
        assertEquals("CORRECTIVE_ACTION_COMPLETION", actor.tryReceive().getOrNull())
    }

    @Test
    fun aFailedGeolocationLeavesThePermissionsAndCreatesNoSession() {
        signIn("{}")

        val result = perform(Geolocation(false, "{}"), CorrectiveActionCode.GEOLOCATE)

        assertEquals(PerformCorrectiveActionsUseCase.CorrectiveActionsResult(
            false, false, listOf(PermissionEvent.Failure("External geolocation was unsuccessful"))), result)
        // The failed geolocation sent nothing on the shared channel.
        assertTrue(actor.tryReceive().isFailure)
    }

    @Test
    fun aPrimaryCorrectiveActionThatKeepsFailingEndsTheCheckWithItsFailure() = runBlocking {
        signIn("{}")
        val geolocation = Geolocation(false, "{}")
        val jwe = GetJWEUseCase(cookies, environment, appInfo)
        val configuration = PermissionConfiguration(Permission.DEMO_CASINO)
        val restrictions = object : PermissionsRepository {
            // Every restriction lookup answers the same single GEOLOCATE action, whatever the
            // permission or parameters.
            override suspend fun getRestrictions(permission: Permission, parameters: List<String>) = Restrictions(correctiveActions(CorrectiveActionCode.GEOLOCATE))
        }
        val check = AccountPermissionCheckUseCase(configuration,
            BuildCorrectiveActionRequestUseCase(PermissionsCreateGamingSessionManager(actor), geolocation, tracking, restrictions, configuration),
            PerformCorrectiveActionsUseCase(VerifyPermissionsChangedUseCase(jwe), PermissionDKMobileBaseAppHost(appInfo, deviceInfo, environment, siteExperience), tracking, {}),
            CheckPermissionUseCase(jwe), jwe, tracking)

        // The check returns the corrective action's failure and not a generic permission failure.
        assertEquals(PermissionEvent.Failure("External geolocation was unsuccessful"), check(Permission.DEMO_CASINO, activity = activity, callOrigin = "Lobby"))
        // The failing action is tried once, not retried until some limit.
        assertEquals(1, geolocation.requests.size)
    }

    @Test
    fun anIdentityCorrectiveActionOpensTheAccountsPageForThePermissionAndClosingItCancels() {
        val handler = CookieHandler.getDefault() // the web page's launch sets a process-wide default
        signIn("{}")
        try {
            // perform blocks until the web page closes, so it runs on Dispatchers.IO while this
            // thread drives the activities.
            val result = CoroutineScope(Dispatchers.IO).async { perform(Geolocation(false, "{}"), CorrectiveActionCode.IDENTITY_VERIFY) }
            val shadow = shadowOf(activity)
            val end = System.currentTimeMillis() + 10_000
            // Polls for up to 10 seconds until the corrective-action page has been started from
            // the host activity.
            while (shadow.peekNextStartedActivity() == null && System.currentTimeMillis() < end) Thread.sleep(20)
            // nextStartedActivity takes the intent off the shadow's list, and it is reused below
            // to launch the page.
            val page = shadow.nextStartedActivity!!
            assertEquals("https://myaccount.mainbrandtest.example/correctiveactions?permission=DemoCasino", page.getStringExtra("url"))

            // Builds the web view activity from the captured intent, as if the system had started
            // it.
            val web = Robolectric.buildActivity(GenericWebViewActivity::class.java, page).setup().get()
            // Pressing the toolbar button is the close action that cancels the corrective action.
            web.findViewById<View>(com.jalvolia.mobilebase.R.id.toolbar_button)!!.performClick()

            // Cancelling yields both flags false and a UserCancelled event holding the activity's
            // own constant.
            assertEquals(PerformCorrectiveActionsUseCase.CorrectiveActionsResult(false, false, listOf(PermissionEvent.UserCancelled(GenericWebViewActivity.USER_CANCELLED))),
                runBlocking { withTimeout(10_000) { result.await() } })
            assertTrue(web.isFinishing)
        } finally {
            // Restores the default saved before the page launch, so later tests see the original
            // handler.
            CookieHandler.setDefault(handler)
        }
    }
}
