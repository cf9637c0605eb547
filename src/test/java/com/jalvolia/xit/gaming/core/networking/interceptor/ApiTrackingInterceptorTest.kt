/*
 * Runs real OkHttp calls against a MockWebServer, first through the metadata interceptor and then
 * through the tracking interceptor. The TrackingCoordinator's only manager copies each event's
 * props into a list. One test checks the headers that reach the server and the single event
 * tracked for a 404 reply; the other checks that a refused connection is tracked and still thrown
 * to the caller.
 */
package com.jalvolia.xit.gaming.core.networking.interceptor

import android.app.Application
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTrackingInterceptorTest {
    private val server = MockWebServer()
    private val tracked = mutableListOf<Map<String, Any>>()
    private val client = OkHttpClient.Builder()
        .addInterceptor(SBMetadataInterceptor("5.12.0"))
        .addInterceptor(ApiTrackingInterceptor(MutableStateFlow(TrackingCoordinator().apply {
            // The cast expects every tracked event to be an OmnomEvent; only its props map is
            // kept.
            registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { tracked += (event as OmnomEvent).props } })
        })))
        .build()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachCallCarriesTheClientHeadersAndIsTrackedOnceWithItsPathStatusAndSizes() {
        // The body {"missing":true} is 16 ASCII characters, hence ResponseSize 16, and the 404
        // status gives IsSuccess false.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"missing":true}"""))

        client.newCall(Request.Builder().url(server.url("/api/api/v1/casinoConfig")).build()).execute().close()

        val request = server.takeRequest()
        assertEquals("sbandroid", request.getHeader("X-Client-Name"))
        assertEquals("5.12.0", request.getHeader("X-Client-Version"))
        val props = tracked.single()
        assertEquals("/api/api/v1/casinoConfig", props["BaseApi_Path"])
        assertEquals(404, props["BaseApi_StatusCode"])
        assertEquals(false, props["BaseApi_IsSuccess"])
        assertEquals(16, props["BaseApi_ResponseSize"])
    }

    @Test
    fun aFailedCallIsTrackedWithItsExceptionAndStillReachesTheCaller() {
        val url = server.url("/crisis/cs-notification-v2.json")
        // Taking the URL and then shutting the server down leaves a port that refuses connections,
        // so execute throws an IOException.
        server.shutdown()

        try {
            client.newCall(Request.Builder().url(url).build()).execute()
            // fail throws an AssertionError, which the IOException catch below does not swallow.
            fail("the call should fail")
        } catch (expected: IOException) {
            assertEquals(expected.javaClass.canonicalName, tracked.single()["BaseApi_ExceptionType"])
        }
    }
}
