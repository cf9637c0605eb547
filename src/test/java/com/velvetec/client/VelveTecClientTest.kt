/*
 * Exercises VelveTecClient end to end against a MockWebServer named in the licence, with
 * Robolectric shadows controlling permissions, location, connectivity and the last known fix.
 * setUp builds a fresh singleton client for each test. Its listener turns each token or error into
 * an item on a blocking queue, which nextOutcome reads so that each test waits for the
 * asynchronous result. The tests cover the request body, how server replies map to errors, checks
 * that throw before anything is sent, the device-config listener's veto, one check at a time with
 * cancellation, and a worker that fails its work item.
 */
package com.velvetec.client

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import com.velvetec.internal.IncompatibleTargetSDKVersionException
import com.velvetec.internal.WorkInfo
import com.velvetec.internal.WorkSpecStore
import com.velvetec.internal.WorkerParameters
import com.velvetec.platform.workmanager.OneTimeWorkRequest
import com.velvetec.platform.workmanager.Worker
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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
class VelveTecClientTest {
    private val server = MockWebServer()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Tokens arrive as token:<value> strings, and failures arrive as the Error itself, or as null
     * error if the listener gets null.
     */
    private val outcomes = LinkedBlockingQueue<Any>()
    private lateinit var client: VelveTecClient

    /** A licence made by the test for its own server; [expires] decides whether it is still valid. */
    private fun licence(expires: String = "2999-01-01T00:00:00Z") =
        "<licence><url>${server.url("/geolocate")}</url><expires>$expires</expires><key>test-key</key></licence>"

    /**
     * Waits up to 10 s; on timeout it returns a string no assertion expects, so the mismatch names
     * the missing outcome.
     */
    private fun nextOutcome(): Any = outcomes.poll(10, TimeUnit.SECONDS) ?: "no outcome"

    @Before
    fun setUp() {
        server.start()
        // The client is a process singleton; each test starts it afresh on its own application.
        VelveTecClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        client = VelveTecClient.getInstance(app).apply {
            setEventListener(object : VelveTecClientListener {
                override fun onGeolocationAvailable(gc2Token: String?) { outcomes.add("token:$gc2Token") }
                override fun onGeolocationFailed(error: Error?, message: String?) { outcomes.add(error ?: "null error") }
            })
            // Accepting by default lets checks go on when location services are off; the
            // location-off test swaps in a listener that refuses.
            setDeviceConfigEventListener { true }
            // Sent in the body as uname and reason, together with geolocationReason.
            userId = "visitor-7"
            geolocationReason = "login"
        }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aValidLicenceSendsTheReadingsWithTheLicenceToItsServerAndTheTokenReachesTheListener() {
        server.enqueue(MockResponse().setBody("""{"token":"gc-token-1"}"""))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.36; longitude = -74.43 })
        client.license = licence()

        client.requestGeolocation()

        assertEquals("token:gc-token-1", nextOutcome())
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/geolocate", request.path)
        // Each assertion uses the body as its message, so a failure prints what was sent.
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("<session_id>${client.requestUUID}</session_id>"))
        assertTrue(body, body.contains("<uname>visitor-7</uname>") && body.contains("<reason>login</reason>"))
        assertTrue(body, body.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(body, body.contains("<key>test-key</key>"))
        // The readings: the providers' last fixes and the build's (DeviceBuildInfo).
        assertTrue(body, body.contains("<latitude>39.36</latitude>") && body.contains("<model>${Build.MODEL}</model>"))
    }

    @Test
    fun aServerThatCannotBeReachedEndsInAFailure() {
        client.license = licence()
        // The licence's URL now refuses connections, which the client reports as a server
        // communication error.
        server.shutdown()

        client.requestGeolocation()

        assertEquals(Error.SERVER_COMMUNICATION, nextOutcome())
    }

    @Test
    fun aRefusedLicenceOrAReplyWithoutATokenEndsInAFailure() {
        client.license = licence()
        // Expected mapping: a 403 with code 607 means an unauthorized licence, and code 608 on a
        // 200 means an expired one. A 500 or an empty token means a communication error, and an
        // unknown code means UNEXPECTED.
        val replies = listOf(
            MockResponse().setResponseCode(403).setBody("""{"code":607,"message":"Unauthorized client license"}""") to Error.LICENSE_UNAUTHORIZED,
            MockResponse().setBody("""{"code":608}""") to Error.LICENSE_EXPIRED,
            MockResponse().setResponseCode(500).setBody("down") to Error.SERVER_COMMUNICATION,
            MockResponse().setBody("""{"token":""}""") to Error.SERVER_COMMUNICATION,
            MockResponse().setBody("""{"code":999}""") to Error.UNEXPECTED,
        )
        // Each reply is queued and then answered by one check; nextOutcome waits for that check to
        // end before the next starts, because a check still running would make requestGeolocation
        // throw GeolocationInProgressException.
        for ((reply, error) in replies) {
            server.enqueue(reply)
            client.requestGeolocation()
            assertEquals(error, nextOutcome())
        }
    }

    @Test
    fun anExpiredLicenceEndsTheCheckWithoutSendingAnything() {
        // An expiry already past is caught on the device: the failure comes through the listener
        // and no request reaches the server.
        client.license = licence(expires = "2000-01-01T00:00:00Z")

        client.requestGeolocation()

        assertEquals(Error.LICENSE_EXPIRED, nextOutcome())
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aLicenceNotInTheFormatIsRejectedBeforeAnythingIsSent() {
        val url = server.url("/geolocate")
        // The texts are null, not XML, missing the url, missing the expiry, using a non-HTTP url,
        // and writing the expiry unlike the valid licences. Each must throw from
        // requestGeolocation itself rather than be reported to the listener.
        val malformed = listOf(
            null,
            "not xml",
            "<licence><expires>2999-01-01T00:00:00Z</expires></licence>",
            "<licence><url>$url</url></licence>",
            "<licence><url>ftp://example.com/</url><expires>2999-01-01T00:00:00Z</expires></licence>",
            "<licence><url>$url</url><expires>1 Jan 2999</expires></licence>",
        )
        for (text in malformed) {
            client.license = text
            assertThrows(text, InvalidLicenseFormatException::class.java) { client.requestGeolocation() }
        }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aCheckIsRefusedWithoutItsListenerPermissionOrNetwork() {
        client.license = licence()
        client.setDeviceConfigEventListener(null)
        assertThrows(ClientDeviceConfigListenerNotFoundException::class.java) { client.requestGeolocation() }
        client.setDeviceConfigEventListener { true }

        // Each precondition is tested after fixing the one before it, so the throws show the order
        // of checks: listener, then location permission, then network.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertThrows(PermissionNotGrantedException::class.java) { client.requestGeolocation() }
        // The coarse permission alone passes the permission check, as the network exception that
        // follows shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)

        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertThrows(NetworkConnectionException::class.java) { client.requestGeolocation() }
        assertEquals(0, server.requestCount)
    }

    @Test
    fun withLocationServicesOffTheDeviceConfigListenerDecidesWhetherTheCheckGoesOn() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        client.license = licence()
        client.setDeviceConfigEventListener { false }

        // With location off, the listener's false ends the check as cancelled before any request
        // is sent.
        client.requestGeolocation()
        assertEquals(Error.REQUEST_CANCELLED, nextOutcome())
        assertEquals(0, server.requestCount)

        client.setDeviceConfigEventListener { true }
        server.enqueue(MockResponse().setBody("""{"token":"gc-token-2"}"""))
        client.requestGeolocation()
        assertEquals("token:gc-token-2", nextOutcome())
    }

    @Test
    fun aRunningCheckBlocksAnotherAndOnceCancelledItsAnswerIsDropped() {
        client.license = licence()
        client.requestGeolocation()
        // No reply is queued yet, so the server holds this request open and the first check stays
        // running.
        server.takeRequest(10, TimeUnit.SECONDS)
        assertThrows(GeolocationInProgressException::class.java) { client.requestGeolocation() }

        val cancels = mutableListOf<Boolean>()
        // The first cancel stops the running check and reports true; the second finds nothing to
        // cancel and reports false. The cancel queues no failure, since the next outcome read
        // below is the fresh token.
        client.cancelCurrentGeolocation(CancelReason.USER_CANCELS, "user left") { status, _ -> cancels += status }
        client.cancelCurrentGeolocation(CancelReason.USER_CANCELS, "again") { status, _ -> cancels += status }
        assertEquals(listOf(true, false), cancels)

        client.requestGeolocation()
        // The two replies are queued after the new check starts; only the fresh token is expected
        // to reach the listener, so the cancelled check's answer is dropped.
        server.enqueue(MockResponse().setBody("""{"token":"stale"}"""))
        server.enqueue(MockResponse().setBody("""{"token":"fresh"}"""))
        assertEquals("token:fresh", nextOutcome())
    }

    class ThrowingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        /**
         * doWork always throws, so the work item cannot finish normally.
         */
        override fun doWork(): Result = throw IllegalStateException("worker broke")
    }

    @Test
    fun aWorkerThatThrowsEndsItsWorkItemAsFailed() {
        val store = WorkSpecStore()
        val request = OneTimeWorkRequest.Builder(ThrowingWorker::class.java).build()
        store.add(request.toWorkSpec())

        // run is called directly on this thread with the store and the request's id, so the state
        // can be read as soon as it returns.
        IncompatibleTargetSDKVersionException.Builder(app, store, request.id).build().run()

        assertEquals(WorkInfo.State.FAILED, store.getState(request.id))
    }
}
