/*
 * Runs PlayspanManager against a MockWebServer under Robolectric: PlayspanSdk gets test hooks for
 * tracking and UX and mutable flows for authentication and user interactions, and an interceptor
 * sends every request to the server over plain HTTP. Each test plants a "jwe" cookie with signIn,
 * queues JSON answers with playspan or error, and sets the auth flow to LoggedIn through logIn. It
 * then calls validatePlayspan or start. It checks the request lines the server got, the
 * PlayspanManagerEvent, the messages from the UX hook and the actor channel. The server answers in
 * enqueue order, so each answer is queued before the call that uses it.
 */
package com.jalvolia.accountplatformplayspansdk

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanProductConfig
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.NoPlayspanUserLoggedOutException
import com.jalvolia.accountplatformplayspansdk.presentation.event.PlayspanManagerEvent
import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URL
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayspanManagerTest {
    /**
     * Started in setUp and shut down in tearDown; takeRequest yields requests in arrival order, so
     * tests read them one by one and skip the ones they do not check.
     */
    private val server = MockWebServer()
    /**
     * The interceptor sends the rewritten request through this client instead of calling
     * chain.proceed, so this call's response replaces the rest of the SDK's chain.
     */
    private val plainHttp = OkHttpClient()
    /**
     * Each shown message as its reason paired with "title: message"; copy-on-write so the test can
     * read it while the hook appends from whatever thread calls it.
     */
    private val messages = CopyOnWriteArrayList<Pair<PlayspanUXManager.Reason, String>>()
    /**
     * Starts LoggedOut; logIn sets LoggedIn to start the daemon's first call, and the first test
     * sets LoggedOut to stop it.
     */
    private val auth = MutableStateFlow<PlayspanAuthenticationStatus>(PlayspanAuthenticationStatus.LoggedOut)
    /**
     * No replay and no buffer, so emit suspends until the manager's collector takes the value; the
     * interaction test relies on this.
     */
    private val interactions = MutableSharedFlow<UserInteractionEvent>()
    /**
     * Unbounded, so the SDK's sends never wait on the test; tests receive its announcements such
     * as SERVICE_CREATED and PLAYSPAN_CREATED.
     */
    private val actor = Channel<String>(Channel.UNLIMITED)
    private val cookies = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance())
    private lateinit var manager: PlayspanManager

    @Before
    fun setUp() {
        server.start()
        // Without this, a jwe cookie from an earlier test would stay in the jar, and the no-cookie
        // test would request a playspan.
        cookies.clearCookie()
        // The host's interceptors (PlayspanConfig) hand the requests that DkNetworking addressed to the operator's API host
        // to the stand-in server (over plain HTTP, which the SDK's TLS-only client would refuse).
        val toServer = Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            plainHttp.newCall(chain.request().newBuilder().url(url).build()).execute()
        }
        PlayspanSdk.initialize(
            application = RuntimeEnvironment.getApplication(),
            appInfo = object : PlayspanAppInfo {
                override val version = "1.0"
                override val name = "Casino"
                override val operator = PlayspanOperator.JalvoLia
            },
            deviceInfo = object : PlayspanDeviceInfo {
                override val systemName = "Android"
                override val systemVersion = "15"
                override val deviceModel = "Pixel"
            },
            trackingManager = object : TrackingManager { override fun trackEvent(event: Event) {} },
            playspanUXManager = object : PlayspanUXManager {
                override fun displayPlayspanMessage(title: String, message: String, reason: PlayspanUXManager.Reason, action: PlayspanUXManager.Action) {
                    // This "title: message" form is what the assertions compare, e.g. LOGOUT to
                    // "Session Ended: Please log in again to continue.".
                    messages += reason to "$title: $message"
                }
                override fun onSessionTimeChange(sessionTime: SessionTime) {}
            },
            environmentFlow = MutableStateFlow(PlayspanEnvironment.TEST),
            siteExperienceFlow = MutableStateFlow("US-NJ"),
            playspanConfigFlow = MutableStateFlow(PlayspanConfig(
                "US-NJ", PlayspanProductConfig(15, true, false, URL(server.url("/").toString())), interceptors = listOf(toServer))),
            userInteractionFlow = interactions,
            authenticationStatusFlow = auth,
            actorChannel = actor,
        )
        // Unconfined: the app-launch check of the lifecycle listener reads "logged out" before the test logs in, so a
        // login starts exactly one daemon call.
        manager = PlayspanManager(Dispatchers.Unconfined).apply { initialize() }
    }

    @After
    fun tearDown() {
        manager.stop()
        server.shutdown()
    }

    /** The login's "jwe" cookie on the operator's web domain (TEST), with the given claims. */
    private fun signIn(claims: String = "{}") {
        // The cookie is scoped to the TEST brand web host.
        val site = "https://brand-onetest.example/".toHttpUrl()
        // The claims JSON becomes the token's middle segment, base64 without '=' padding; the
        // first and last segments stay fixed.
        val payload = Base64.getEncoder().withoutPadding().encodeToString(claims.toByteArray())
        // Cookie.parse returns null for a string it cannot parse, hence the non-null assertion.
        cookies.saveCookies(site, listOf(Cookie.parse(site, "jwe=e30.$payload.sig")!!))
    }

    /**
     * A 200 answer: key becomes clientKey, age becomes currentAgeSeconds (what the reminder test
     * measures), and grant becomes grantType, where "Restricted" yields RestrictedPlayLimit.
     */
    private fun playspan(key: String, age: Int, grant: String = "Standard") = MockResponse().setBody(
        """{"playSpan":{"clientKey":"$key","grantType":"$grant","currentAgeSeconds":$age,"timeUntilExpirationSeconds":1800,
           "permissionSet":{}},"currentServerTime":"2024-01-01T12:00:00","timeZoneAbbreviation":"ET",
           "siteExperienceServerTime":"2024-01-01T07:00:00"}""")

    /**
     * Error answer with a code and developerMessage "no"; the manager reports errorMessage as
     * "(code) message", e.g. "(KRN-003) no".
     */
    private fun error(status: Int, code: String) =
        MockResponse().setResponseCode(status).setBody("""{"errorStatus":{"code":"$code","developerMessage":"no"}}""")

    /**
     * Bounds each test at 20 seconds, so an event that never comes or a polling loop that never
     * ends fails the test instead of hanging it.
     */
    private fun within(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(20_000) { block() } }

    /** Logs in with [answer] as the server's answer to the daemon's first call and returns that call's event. */
    private suspend fun CoroutineScope.logIn(answer: MockResponse = playspan("ck-1", 60)): PlayspanManagerEvent {
        server.enqueue(answer)
        // UNDISPATCHED makes first() subscribe before the auth change below, so the event that
        // change leads to cannot be missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { manager.playspanManagerEventSharedFlow.first() }
        auth.value = PlayspanAuthenticationStatus.LoggedIn
        return event.await()
    }

    /**
     * Waits up to 5 seconds for the next request; every call consumes one.
     */
    private fun taken() = server.takeRequest(5, TimeUnit.SECONDS) ?: throw AssertionError("no request reached the server")

    /**
     * Formats a request as method and path with query, e.g. "GET
     * /sites/US-NJ/playspans/v1/playspans/ck-1?format=json".
     */
    private fun requestLine() = taken().let { "${it.method} ${it.path}" }

    @Test
    fun loggingInCreatesAPlayspanThatLastsUntilLogout() = within {
        signIn()
        val event = logIn()

        // At login no client key is known, so the first call creates a playspan with a POST.
        assertEquals("POST /sites/US-NJ/playspans/v1/playspans?format=json", requestLine())
        assertEquals(PlayspanCallStatus.Complete, event.playspanCallStatus)
        assertEquals(PlayspanEntrypoint.LOGIN, event.playspanEntrypoint)
        assertEquals("ck-1", manager.getActivePlayspan()?.clientKey)
        assertTrue(manager.isPlayspanDaemonRunningStateFlow.value)

        auth.value = PlayspanAuthenticationStatus.LoggedOut
        // Logout is handled asynchronously, so the test polls; within's timeout fails the test if
        // the daemon never stops.
        while (manager.activePlayspan != null || manager.isPlayspanDaemonRunningStateFlow.value) delay(10)
        // Once logged out, the getter throws NoPlayspanUserLoggedOutException rather than
        // returning null.
        try {
            manager.getActivePlayspan()
            fail("a logged-out user has no playspan")
        } catch (expected: NoPlayspanUserLoggedOutException) {
        }
    }

    @Test
    fun withoutTheJweCookieNoPlayspanIsRequestedAndTheUserIsLoggedOut() = within {
        // Without signIn there is no jwe cookie, so the manager logs out without calling the
        // server.
        val event = logIn()

        assertEquals(0, server.requestCount)
        assertEquals(PlayspanCallStatus.Logout, event.playspanCallStatus)
        assertTrue(event.shouldPerformLogout)
        assertEquals(PlayspanUXManager.Reason.LOGOUT to "Session Ended: Please log in again to continue.", messages.single())
    }

    @Test
    fun aKnownPlayspanIsValidatedAndExtendedOnlyAfterAUserInteraction() = within {
        signIn()
        logIn()
        // Consumes the login's POST so the next request read is the validation call.
        taken()

        server.enqueue(playspan("ck-1", 120))
        // With ck-1 known and no interaction yet, validation only reads the playspan with a GET on
        // its key.
        assertEquals(PlayspanCallStatus.Complete, manager.validatePlayspan().playspanCallStatus)
        assertEquals("GET /sites/US-NJ/playspans/v1/playspans/ck-1?format=json", requestLine())

        interactions.emit(UserInteractionEvent)
        interactions.emit(UserInteractionEvent) // returns once the manager has handled the first one
        server.enqueue(playspan("ck-1", 180))
        // After an interaction, validation extends the playspan with a PUT on the same key instead
        // of the GET.
        manager.validatePlayspan()
        val extend = taken()
        assertEquals("PUT /sites/US-NJ/playspans/v1/playspans/ck-1?format=json", "${extend.method} ${extend.path}")
        assertEquals("""{"playSpanClientKey":"ck-1","updateLastAuthContextDateOnly":false}""", extend.body.readUtf8())
    }

    @Test
    fun onlyAPlayspanCreatedForTheClientIsAnnouncedOnTheActorChannel() = within {
        signIn()
        logIn()
        // The playspan created at login is announced once as SERVICE_CREATED; tryReceive failing
        // shows nothing else was sent.
        assertEquals("SERVICE_CREATED", actor.receive())
        assertTrue(actor.tryReceive().isFailure)

        server.enqueue(playspan("ck-2", 0))
        val event = async(start = CoroutineStart.UNDISPATCHED) { manager.playspanManagerEventSharedFlow.first() }
        // A start from the CLIENT entrypoint creates another playspan, announced as
        // PLAYSPAN_CREATED.
        manager.start(PlayspanEntrypoint.CLIENT)
        assertEquals(PlayspanEntrypoint.CLIENT, event.await().playspanEntrypoint)
        assertEquals("PLAYSPAN_CREATED", actor.receive())
    }

    @Test
    fun kronosErrorsEndOrRestrictThePlayspan() = within {
        signIn()
        logIn()

        // KRN-007 (400) restricts play: status RestrictedPlayLimit, restricted flag set, active
        // playspan dropped.
        server.enqueue(error(400, "KRN-007"))
        val limit = manager.validatePlayspan()
        assertEquals(PlayspanCallStatus.RestrictedPlayLimit, limit.playspanCallStatus)
        assertTrue(manager.getIsPlayspanRestricted())
        assertNull(manager.activePlayspan)
        assertEquals(PlayspanUXManager.Reason.RESTRICTED_PLAYSPAN_INTERNAL_CHECK to "Play Time Limit Reached: You have reached your play time limit.", messages.last())

        // KRN-005 (409) logs out because another session exists and clears the restricted flag.
        server.enqueue(error(409, "KRN-005"))
        assertEquals(PlayspanCallStatus.LogoutBecauseOtherSessionExists, manager.validatePlayspan().playspanCallStatus)
        assertFalse(manager.getIsPlayspanRestricted())
        server.enqueue(error(410, "KRN-006"))
        val expired = manager.validatePlayspan()
        assertEquals(PlayspanCallStatus.LogoutBecauseInactive, expired.playspanCallStatus)
        assertTrue(expired.shouldPerformLogout)
        assertEquals(PlayspanUXManager.Reason.LOGOUT to "Logged Out: You were logged out due to inactivity.", messages.last())

        // Even a successful answer restricts play when its grantType is Restricted.
        server.enqueue(playspan("ck-3", 10, grant = "Restricted"))
        assertEquals(PlayspanCallStatus.RestrictedPlayLimit, manager.validatePlayspan().playspanCallStatus)
        // Skips the login, KRN-007, KRN-005 and KRN-006 requests, so requestLine reads the fifth,
        // from the Restricted validation.
        listOf(1, 2, 3, 4).forEach { _ -> taken() }
        // Every call after the first failure had no client key, so each created a new playspan.
        assertEquals("POST /sites/US-NJ/playspans/v1/playspans?format=json", requestLine())
    }

    @Test
    fun aLostPlayspanIsRetriedOnceThenTheUserIsLoggedOut() = within {
        signIn()
        // Queued ahead of logIn's answer: the first KRN-003 answers the login call and this one
        // its single retry.
        server.enqueue(error(404, "KRN-003"))
        val event = logIn(error(404, "KRN-003"))

        // Exactly two requests: the call and one retry, then logout.
        assertEquals(2, server.requestCount)
        assertEquals(PlayspanCallStatus.Logout, event.playspanCallStatus)
        assertEquals("(KRN-003) no", event.errorMessage)
    }

    @Test
    fun theTimeReminderComesOnceTheSessionOutlastsTheIntervalAndNotAgainBeforeTheNextInterval() = within {
        // The user's own reminder interval (30 minutes, from the login's claims) beats the 15-minute default. The token is
        // base64url (this payload encodes to a '-'), and an unreadable geolocation cookie is only reported, never fatal.
        signIn("""{"DKP-GamingSessionPopInterval":30,"sub":"~~~"}""")
        // This cookie is scoped to the TEST API host, apart from the jwe cookie on the web host.
        val api = "https://api.operator-onetest.example/".toHttpUrl()
        cookies.saveCookies(api, listOf(Cookie.parse(api, "gch_sb=fn5-")!!))
        // Age 1000 s is under the claims' 30-minute interval (1800 s), so no reminder yet.
        assertEquals(PlayspanCallStatus.Complete, logIn(playspan("ck-1", 1000)).playspanCallStatus)
        assertTrue(messages.none { it.first == PlayspanUXManager.Reason.TIME_REMINDER })

        // A new jwe cookie with empty claims replaces the old one, so the interval falls back to
        // the 15-minute default (900 s).
        signIn()
        server.enqueue(playspan("ck-1", 1000))
        // Answer for the wager-session call that the reminder makes; "16:40" is 1000 s.
        server.enqueue(MockResponse().setBody("""{"elapsedSessionTime":"16:40","totalAmountWagered":"12.5"}"""))
        // 1000 s exceeds 900 s, so this validation shows the reminder built from the wager answer.
        manager.validatePlayspan()
        val reminder = messages.single { it.first == PlayspanUXManager.Reason.TIME_REMINDER }.second
        assertTrue(reminder, reminder.startsWith("Time Reminder: Session time: 16:40."))
        // The wager "12.5" is shown as $12.50.
        assertTrue(reminder, reminder.endsWith("\nWager amount: $12.50"))
        // Skips the login POST and the validation GET; the third request is the wager-session
        // call.
        taken()
        taken()
        assertEquals("GET /api/transactions/v1/wagers/session?format=json", requestLine())

        // 1010 s is still before the next interval at 1800 s, so this validation shows no second
        // reminder.
        server.enqueue(playspan("ck-1", 1010))
        manager.validatePlayspan()
        assertEquals(1, messages.count { it.first == PlayspanUXManager.Reason.TIME_REMINDER })
    }
}
