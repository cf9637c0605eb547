/*
 * Builds a casino service the way the SDK module builds it, then checks one call end to end
 * against a TunnelServer whose handler answers every request with the same one-item banner list.
 * The checks cover the site path segments, the cookie taken from the WebView cookie store, the
 * user agent, and the event written by the API tracking interceptor. A second test checks that
 * Gson reads server date ticks beyond the Int range into a Long field.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api

import android.app.Application
import android.util.Base64
import android.webkit.CookieManager
import com.google.gson.Gson
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.networking.helpers.ServiceFactory
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.model.ExpirationDate
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService
import com.jalvolia.xit.gaming.core.networking.interceptor.ApiTrackingInterceptor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** A casino service built as SdkModule builds it: DkNetworking over CasinoNetworkingEnvironment, through ServiceFactory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CasinoNetworkingEnvironmentTest {
    /**
     * start() runs at construction, so the server is up before any test body runs; every request
     * gets the same body.
     */
    private val server = TunnelServer { MockResponse().setBody("""[{"enabled":true,"nativeMessage":"Maintenance","mode":"warn"}]""") }.start()

    init {
        // MainActivity installs the JVM cookie handler before any service is built.
        java.net.CookieHandler.setDefault(java.net.CookieManager())
    }

    @After
    fun tearDown() {
        // Restores the JVM-wide default so that the handler installed in init does not carry over
        // to other tests.
        java.net.CookieHandler.setDefault(null)
        server.shutdown()
    }

    @Test
    fun aCasinoCallGoesToTheSitePathWithTheWebViewCookiesAndIsTrackedWithTheGchId() = runBlocking {
        val prod = Environment("PROD")
        // PROD maps to the test host, and every path is prefixed with the sites and nj segments,
        // which is why the request path starts with /sites/nj.
        val casino = BaseDomain(
            name = "casino",
            domains = mapOf(prod to { "https://api.brandone.example" }),
            defaultPrefixedPathSegments = { _, _ -> listOf("sites", "nj") },
        )
        val tracked = mutableListOf<Event>()
        // A tracking manager that only collects events, so the single tracked event can be
        // inspected.
        val tracking = TrackingCoordinator().apply {
            registerTrackingManager(object : TrackingManager { override fun trackEvent(event: Event) { tracked += event } })
        }
        // The cookie value is Base64 of a JSON object whose Id is gch-7. NO_WRAP keeps line breaks
        // out of the cookie, and the tracking event is expected to carry the decoded Id.
        val gch = Base64.encodeToString("""{"Id":"gch-7"}""".toByteArray(), Base64.NO_WRAP)
        // The cookie is set in the Android WebView cookie manager, not in the JVM handler; the
        // Cookie header assertion expects it to reach the request.
        CookieManager.getInstance().setCookie("https://api.brandone.example", "gch_sb=$gch")
        // The same casino domain is passed for all three domain arguments.
        val environment = CasinoNetworkingEnvironment(
            "casino-android", RuntimeEnvironment.getApplication(), prod, Gson(), casino, casino, casino,
            listOf(CasinoCookieInterceptor(), ApiTrackingInterceptor(MutableStateFlow(tracking))),
        )
        val service = ServiceFactory.create(DkNetworking(environment = environment), "client", casino, "casinoBaseDomain", casino, CasinoCXBannerService::class.java)

        // The !! makes the test fail on a null result instead of going on.
        val banners = service.getCXBannerNotification().getValue()!!

        assertEquals("Maintenance", banners.single().nativeMessage)
        val request = server.awaitRequest(0)
        assertEquals("/sites/nj/crisis/cs-notification-v2.json", request.path)
        assertEquals("gch_sb=$gch", request.getHeader("Cookie"))
        assertEquals("casino-android", request.getHeader("User-Agent"))
        // Exactly one event must be tracked, and it must be an OmnomEvent whose props hold the
        // path, the status code and the Id decoded from the gch cookie.
        val props = (tracked.single() as OmnomEvent).props
        assertEquals("/sites/nj/crisis/cs-notification-v2.json", props["BaseApi_Path"])
        assertEquals(200, props["BaseApi_StatusCode"])
        assertEquals("gch-7", props["BaseApi_GchCookieValue"])
    }

    @Test
    fun aServerDateWhoseTicksPassTheIntRangeIsRead() {
        // 638400000000000000 is far past Int's maximum of 2147483647, so it can only be read
        // without loss into a Long.
        val date = Gson().fromJson("""{"ticks":638400000000000000,"utcTicks":638400000000000000}""", ExpirationDate::class.java)
        assertEquals(638400000000000000L, date.utcTicks)
    }
}
