/*
 * Drives VelveTecStrategyDelegate against a MockWebServer that is named in the licence it is
 * given. It covers a token, a refused licence, a licence without the expected fields and a
 * cancelled check. The callbacks put each outcome on one blocking queue and each request UUID on
 * another. nextOutcome waits up to ten seconds, so results that arrive on other threads are read
 * in the order they came.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import android.Manifest
import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.VelvetecErrors
import com.velvetec.client.VelveTecClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VelveTecStrategyDelegateTest {
    private val server = MockWebServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds GeolocationData, GeolocationStatus.Error or GeolocationStatus.Cancelling, hence Any.
     */
    private val outcomes = LinkedBlockingQueue<Any>()
    private val requestIds = LinkedBlockingQueue<String>()
    private lateinit var delegate: VelveTecStrategyDelegate

    /** A licence the test makes for its own server. */
    private fun licence() =
        "<licence><url>${server.url("/geolocate")}</url><expires>2999-01-01T00:00:00Z</expires><key>k</key></licence>"

    /**
     * Gives the string no outcome after ten seconds, so a missing callback fails the next
     * assertion instead of blocking the test.
     */
    private fun nextOutcome(): Any = outcomes.poll(10, TimeUnit.SECONDS) ?: "no outcome"

    @Before
    fun setUp() {
        server.start()
        // Clears VelveTecClient's static instance field through reflection before the delegate is
        // made, so nothing an earlier test set there carries over.
        VelveTecClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        delegate = VelveTecStrategyDelegate(app)
        delegate.setGeolocationStrategyCallbacks(object : GeolocationStrategyCallbacks {
            override fun geolocationSuccess(data: GeolocationData, requestUuid: String?) {
                // Only a non-null request UUID is recorded; cancellation reports none.
                requestUuid?.let(requestIds::add)
                outcomes.add(data)
            }
            override fun geolocationFailure(status: GeolocationStatus.Error, requestUuid: String?) {
                requestUuid?.let(requestIds::add)
                outcomes.add(status)
            }
            override fun geolocationCancelled(status: GeolocationStatus.Cancelling) { outcomes.add(status) }
        })
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aVelveTecCheckHandsTheServersTokenOnWithItsReason() {
        server.enqueue(MockResponse().setBody("""{"token":"gc-token"}"""))

        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData(licence(), "visitor-9", "login"))

        assertEquals(GeolocationData.VelveTecData("gc-token", "login"), nextOutcome())
        val body = server.takeRequest().body.readUtf8()
        // The request body carries the visitor id as uname, together with the check's reason.
        assertTrue(body, body.contains("<uname>visitor-9</uname>") && body.contains("<reason>login</reason>"))
        // session_id must be the request UUID that the success callback reported.
        assertTrue(body, body.contains("<session_id>${requestIds.poll()}</session_id>"))
    }

    @Test
    fun aRefusedLicenceFailsTheCheckWithTheFatalVelveTecCode() {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"code":607,"message":"refused"}"""))

        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData(licence(), "visitor-9", "login"))

        val status = nextOutcome() as GeolocationStatus.Error
        // Code 607 is kept as the strategy error code next to its text, and the server's message
        // becomes the user message.
        assertEquals(GeolocationError.GeoStrategyError("Unauthorized client license", "607"), status.error)
        assertEquals("refused", status.userMessage)
        assertEquals("login", status.reason)
        assertNotNull(requestIds.poll())
        assertTrue(VelvetecErrors.errorOf((status.error as GeolocationError.GeoStrategyError).strategyError).fatal)
    }

    @Test
    fun aLicenceNotInTheFormatNeverPassesAndTheNextCheckStillRuns() {
        // This licence has no url element: the check never reaches the server and reports no
        // outcome before the next check's.
        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData("<licence/>", "visitor-9", "first"))
        // Queued after the first check, since only the second check makes a request.
        server.enqueue(MockResponse().setBody("""{"token":"second-token"}"""))
        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData(licence(), "visitor-9", "second"))

        // The checks run in order on one thread: the first outcome is the second check's.
        assertEquals(GeolocationData.VelveTecData("second-token", "second"), nextOutcome())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun cancellingARunningCheckReportsTheCancellationAndNotItsAnswer() {
        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData(licence(), "visitor-9", "login"))
        // No response is queued, so the server holds this request, and the check is still waiting
        // when cancel is called.
        server.takeRequest(10, TimeUnit.SECONDS)

        delegate.cancel("user left")

        assertEquals(GeolocationStatus.Cancelling("user left"), nextOutcome())
        // The held first request takes late. The outcome expected below is next, so the cancelled
        // check's answer is never reported.
        server.enqueue(MockResponse().setBody("""{"token":"late"}"""))
        server.enqueue(MockResponse().setBody("""{"token":"next"}"""))
        delegate.checkGeolocation(GeolocationStrategyData.VelveTecStrategyData(licence(), "visitor-9", "again"))
        assertEquals(GeolocationData.VelveTecData("next", "again"), nextOutcome())
    }
}
