/*
 * Drives MarketingPlatformDeeplinkSDK under Robolectric the way the app starts it. A TunnelServer
 * answers the Olympia polls, a MutableStateFlow carries auth events, and a handler and a Firebase
 * logger record what the SDK emits. Tests hand intents to the manager's initializeSingularSDK and
 * read the Singular SDK's shared preferences. They flip the auth flow and the process lifecycle to
 * start and stop the poller, and they call the Firebase formatting use case directly. Work the SDK
 * posts to the main thread is waited on with idleMainUntil, and the process-wide cookie jar is
 * cleared at construction.
 */
package com.jalvolia.marketingplatformdeeplinksdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.app.Environment
import com.jalvolia.casino.R
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.event.FirebaseEvent
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MarketingPlatformDeeplinkSDKTest {
    /**
     * A var read by the server lambda below, so a test can swap in a failing answer before start.
     * The default holds one first-deposit event and asks to re-poll after 300 seconds.
     */
    private var pollAnswer = MockResponse().setBody(
        """{"events":[{"eventId":1,"eventData":{"dk_etsdk_event":"first deposit","amount":25.0,"ContentId":"c1"}}],
           "secondsToRePoll":300,"stopPollingAfterHours":24}"""
    )
    /**
     * The lambda reads pollAnswer each time it is invoked, so the 500 set in
     * aFailedPollLogsNothingAndWaitsTheDefaultMinute is what the poll gets.
     */
    private val server = TunnelServer { pollAnswer }.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Uses DEVICE_INFO's install key, so this login matches the device the SDK was started with.
     */
    private val loggedIn = DeeplinkAuthEvent.LoggedIn("visitor-1", MpGraph.DEVICE_INFO.deviceInstallKey)
    private val auth = MutableStateFlow<DeeplinkAuthEvent>(DeeplinkAuthEvent.LoggedOut)
    private val resolved = CopyOnWriteArrayList<Uri>()
    private val logged = CopyOnWriteArrayList<FirebaseEvent>()

    /**
     * The jar is shared by the process, so this removes PRV cookies left by earlier tests.
     */
    init { MpGraph.cookies.clearCookie() }

    /** The operator's site sets its privacy cookie (the app's cookie jar is one per process, over the WebView store). */
    private fun prv(value: String) = MpGraph.cookies.run {
        // Clearing first leaves the new value as the only PRV cookie.
        clearCookie()
        saveFromResponse("https://operatorone.example/".toHttpUrl(), listOf(Cookie.Builder().name("PRV").value(value).domain("operatorone.example").build()))
    }

    /**
     * The Singular SDK's own preferences, where limit_data_sharing and custom_user_id are checked.
     */
    private val singular get() = app.getSharedPreferences("singular-sdk", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        // The manager's collectors and its poller live on in the process: a logout stops the poller.
        auth.value = DeeplinkAuthEvent.LoggedOut
        server.shutdown()
    }

    /** As MainApplication.setupMPDeeplinkSdk starts the SDK, with the Singular keys from the app's resources. */
    private fun start(apiKey: String = app.getString(R.string.singular_api_key_prod)): DeeplinkManager? {
        MarketingPlatformDeeplinkSDK.initialize(
            trackingManager = object : TrackingManager { override fun trackEvent(event: Event) {} },
            deeplinkAuthEventFlow = auth,
            deeplinkSingularConfig = DeeplinkSingularConfig.Builder(apiKey = apiKey, secret = app.getString(R.string.singular_secret_prod)).build(),
            attributionConfig = AttributionConfig(attributionProduct = "csoffline"),
            deeplinkHandler = object : DeeplinkHandler { override fun resolve(deeplink: Uri) { resolved.add(deeplink) } },
            application = app, appInfo = MpGraph.APP_INFO, deviceInfo = MpGraph.DEVICE_INFO,
            environmentFlow = MutableStateFlow(Environment.PROD),
            firebaseLogger = object : FirebaseLogger { override fun logEvent(event: FirebaseEvent) { logged.add(event) } },
        )
        // Null when initialize did not build a manager, as with the blank key in
        // blankSingularCredentialsGiveNoManager.
        return MarketingPlatformDeeplinkSDK.getDeeplinkManager()
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun aSingularLinkThatOpenedTheAppResolvesThroughTheHandler() {
        val manager = start()!!

        // MainActivity hands its intent over once start-up has run.
        manager.initializeSingularSDK(link("https://casino.sng.link/Dab1?_dl=gnog%3A%2F%2Fcs%2Fgame%2Finfo%2Fg-201"))

        // Resolution is posted to the main thread, so the looper is run until the handler has been
        // called.
        idleMainUntil { resolved.isNotEmpty() }
        // The handler gets the percent-decoded _dl parameter, not the sng.link URL itself.
        assertEquals(listOf(Uri.parse("gnog://cs/game/info/g-201")), resolved)
        // No PRV cookie on the operator's site: data sharing is limited.
        assertTrue(singular.getBoolean("limit_data_sharing", false))
    }

    @Test
    fun aPlainLinkResolvesNothingAndThePrvCookieDecidesDataSharing() {
        val manager = start()!!
        // 3P=1 is expected to clear limit_data_sharing and 3P=0 to set it. Each getBoolean default
        // is the opposite of the expected value, so a missing key fails.
        prv("3P=1&AD=0")

        manager.initializeSingularSDK(link("gnog://cs/game/info/g-201"))
        assertFalse(singular.getBoolean("limit_data_sharing", true))

        prv("3P=0")
        manager.initializeSingularSDK(link("gnog://cs/game/info/g-201"))
        assertTrue(singular.getBoolean("limit_data_sharing", false))

        // One looper pass flushes any posted resolution before checking that none arrived.
        idleMainUntil { true }
        assertTrue(resolved.isEmpty())
    }

    @Test
    fun blankSingularCredentialsGiveNoManager() {
        // A key of only whitespace counts as blank.
        assertNull(start(apiKey = " "))
    }

    @Test
    fun aLoginAfterTheSingularStartSetsItsCustomUserId() {
        // An empty Intent starts Singular with no link to resolve.
        start()!!.initializeSingularSDK(Intent())

        auth.value = loggedIn

        idleMainUntil { singular.getString("custom_user_id", null) == "visitor-1" }
    }

    @Test
    fun aLoggedInUsersPendingOlympiaEventsAreLoggedToFirebase() {
        // Logged in before start, so the poller starts as soon as the SDK does.
        auth.value = loggedIn
        val manager = start()!!

        idleMainUntil { logged.isNotEmpty() }
        // The event name is built from dk_etsdk_event ("first deposit" gives "FirstDeposit"),
        // param keys are capitalized, and ContentId is dropped.
        assertEquals(listOf(FirebaseEvent("FirstDeposit", mapOf("Amount" to 25.0, "Dk_etsdk_event" to "first deposit"))), logged)
        val poll = server.awaitRequest(0)
        // The path carries DEVICE_INFO's install key, install-1, and the attribution product
        // csoffline.
        assertEquals("/events/v1/clientsideevents/install-1/pull/csoffline?format=json", poll.path)
        assertEquals("api.firstoperator.example", poll.getHeader("Host"))
        assertTrue(manager.isDaemonRunning.value)
        // The poller's next delay is the answer's secondsToRePoll of 300.
        assertEquals(listOf(300.seconds), manager.olympiaDaemon.delayFlow.replayCache)

        auth.value = DeeplinkAuthEvent.LoggedOut
        // A logout stops the poller.
        idleMainUntil { !manager.isDaemonRunning.value }
    }

    @Test
    fun aFailedPollLogsNothingAndWaitsTheDefaultMinute() {
        pollAnswer = MockResponse().setResponseCode(500)
        auth.value = loggedIn
        val manager = start()!!

        server.awaitRequest(0)
        // After a failed poll the next delay is 60 seconds, not the 300 a good answer would set.
        idleMainUntil { manager.olympiaDaemon.delayFlow.replayCache == listOf(60.seconds) }
        assertTrue(logged.isEmpty())
    }

    @Test
    fun goingToTheBackgroundStopsThePollerAndComingBackRestartsIt() {
        auth.value = loggedIn
        val manager = start()!!
        val started = System.currentTimeMillis()
        idleMainUntil { manager.isDaemonRunning.value }

        // Cast so the test can push process lifecycle events by hand.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_START comes first, so the ON_STOP that follows is a move out of the started state.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idleMainUntil { !manager.isDaemonRunning.value }

        // A return to the foreground within 100 ms of the start counts as part of the launch.
        idleMainUntil { System.currentTimeMillis() - started > 150 }
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idleMainUntil { manager.isDaemonRunning.value }
        // Leaves the process stopped at the end.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun firebaseEventsKeepThePriorityParamsWithinTheCapAndNeedAnEventName() {
        // Built directly from its use cases, without starting the SDK.
        val logger = LogToFirebaseUseCase(FormatFirebaseParamUseCase(), FormatFirebaseStringsUseCase(), object : FirebaseLogger {
            override fun logEvent(event: FirebaseEvent) { logged.add(event) }
        })
        // 30 extras plus 3 named params make 33 inputs.
        val raw = (1..30).associate { "extra$it" to it as Any } +
            mapOf("ContentId" to "c1", "VisitorId" to "v".repeat(150), "dk_etsdk_event" to "deposit 2nd time")

        logger(raw)
        // A map without dk_etsdk_event logs nothing, which is why single() holds.
        logger(mapOf("amount" to 5))

        val event = logged.single()
        // The event name comes from "deposit 2nd time".
        assertEquals("DepositDk2ndTime", event.name)
        // The 33 inputs are cut to 25 params, and the checks below show which ones are kept or
        // dropped.
        assertEquals(25, event.params.size)
        // The key VisitorId is stored as Visitorid, and its 150-character value is cut to 100.
        assertEquals("v".repeat(100), event.params["Visitorid"])
        assertEquals("deposit 2nd time", event.params["Dk_etsdk_event"])
        // ContentId is not among the kept params.
        assertFalse(event.params.containsKey("Contentid"))
    }
}
