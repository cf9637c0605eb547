/*
 * Drives the SDK-wide notification manager against TunnelServer. Each test builds an MpGraph,
 * initializes the manager, and waits on its newCount and isDaemonRunning flows while changing the
 * auth state or the process lifecycle. Every count request gets the same body with new 3, so a
 * newCount of 3 means a fetch landed and 0 means the count was cleared. The first response can be
 * held back three seconds, to test a restart while that fetch is still in flight.
 */
package com.jalvolia.marketingplatformsdk.notification

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.marketingplatformsdk.MarketingPlatformSdk
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationManagerTest {
    /**
     * Set by a test before initialize(); it is read when the first request is answered.
     */
    private var firstCountLate = false
    private val answered = AtomicInteger()
    private val server = TunnelServer {
        // Only the response with counter value 0 is delayed, so every later poll answers
        // immediately.
        MockResponse().setBody("""{"new":3,"read":1}""").apply { if (answered.getAndIncrement() == 0 && firstCountLate) setHeadersDelay(3, TimeUnit.SECONDS) }
    }.start()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Suspends until the flow holds the given value; after 20 s withTimeout throws and fails the
     * test.
     */
    private fun <T> StateFlow<T>.await(value: T) = runBlocking { withTimeout(20_000) { first { it == value } } }

    @Test
    fun onLoginTheDaemonPollsTheNewCountAndOnLogoutItStopsAndClearsIt() {
        val graph = MpGraph().apply { setJweCookie() }
        val manager = MarketingPlatformSdk.notificationManager

        manager.initialize()

        manager.newCount.await(3)
        manager.isDaemonRunning.await(true)
        // Index 0 is the first count request, since CONNECTs are not recorded; user-1 comes from
        // the graph's default login.
        assertEquals("/notifications/v2/users/user-1/counts?format=json", server.awaitRequest(0).path)

        // Logging out must both stop the daemon and reset the count to 0.
        graph.auth.value = MPAuthEvent.LoggedOut
        manager.isDaemonRunning.await(false)
        manager.newCount.await(0)

        // A new login restarts polling, and the second recorded request carries the new user id.
        graph.auth.value = MPAuthEvent.LoggedIn("user-2")
        manager.newCount.await(3)
        assertEquals("/notifications/v2/users/user-2/counts?format=json", server.awaitRequest(1).path)
    }

    @Test
    fun theCountFetchedOnceIsWhatEveryLaterReaderOfTheSdksManagerSees() {
        val graph = MpGraph().apply { setJweCookie() }
        MarketingPlatformSdk.notificationManager.initialize()
        MarketingPlatformSdk.notificationManager.newCount.await(3)

        // The top bar reads MarketingPlatformSdk.notificationManager anew on each composition.
        assertEquals(3, MarketingPlatformSdk.notificationManager.newCount.value)
        // The test waits here for the daemon to stop before tearDown shuts the server down.
        graph.auth.value = MPAuthEvent.LoggedOut
        MarketingPlatformSdk.notificationManager.isDaemonRunning.await(false)
    }

    @Test
    fun aRestartWhileTheFirstCountIsOnItsWayKeepsTheDaemonRunning() {
        // Set before initialize() so that the first count response is held for three seconds.
        firstCountLate = true
        MpGraph().setJweCookie()
        val manager = MarketingPlatformSdk.notificationManager
        manager.initialize()
        // Returns once the first request has arrived, while its response is still being held.
        server.awaitRequest(0)
        Thread.sleep(150) // past the lifecycle observer's start-up debounce (100 ms)

        // back to the foreground: the new loop's request replaces the late one, which is cancelled, not failed
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // START, STOP, START stops the running loop and starts a new one while the first response
        // is still pending.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        manager.newCount.await(3)
        manager.isDaemonRunning.await(true)
        // Ends in the background so the restarted daemon stops.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun goingToTheBackgroundStopsTheDaemon() {
        MpGraph().setJweCookie()
        val manager = MarketingPlatformSdk.notificationManager
        manager.initialize()
        manager.isDaemonRunning.await(true)

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_START comes first because ON_STOP only dispatches when the registry is above CREATED;
        // on its own it might change nothing.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        manager.isDaemonRunning.await(false)
        manager.newCount.await(0)
    }
}
