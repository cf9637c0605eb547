/*
 * Runs LinkHandlerSystem with the attributions service built as NavigationModule provides it, over
 * a DkNetworking whose interceptor sends each request to a local MockWebServer. The tests check
 * three groups of links: those translated through the server, those that come back null, and those
 * the handler sorts itself. server.requestCount and takeRequest show what was asked.
 */
package com.jalvolia.mobilebase.navigation.linkHandling

import android.app.Application
import android.net.Uri
import com.jalvolia.mobilebase.navigation.di.NavigationModule
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.tracking.TrackingCoordinator
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkHandlerSystemTest {
    /**
     * Started for each test instance and shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Read through the lambda passed to LinkHandlerSystem, so changing it mid-test changes how
     * login links are handled.
     */
    private var loggedIn = false
    private val reviews = mutableListOf<Boolean>()

    private val api = BaseDomain("api", mapOf(Environment("prod") to { "https://api.casino.example" }))

    /** The attributions service as the app's navigation module makes it, over DkNetworking whose interceptor reaches the stand-in server. */
    private val attributions = NavigationModule.providesAttributionsService(DkNetworking(environment = object : DkNetworkingEnvironment {
        override val environment = Environment("prod")
        override val baseDomains = listOf(api)
        override val userAgent = "Casino/1.0"
        override val converterFactory = GsonConverterFactory.create()
        override val callAdapterFactory = NetworkResultAdapterFactory()
        override val cookieJar = CookieJar.NO_COOKIES
        override val cache = null
        override val dns = null
        // Rewrites the scheme, host and port to the local server's and answers the chain with the
        // response from a separate OkHttpClient call rather than chain.proceed.
        override val interceptors = listOf(Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            OkHttpClient().newCall(chain.request().newBuilder().url(url).build()).execute()
        })
    }), api)

    private val links = LinkHandlerSystem(
        RuntimeEnvironment.getApplication(), attributions, TrackingCoordinator(), { loggedIn }, emptyList(),
        appScheme = "casino", appHost = "app", appName = "Casino", appVersion = "5.1", appLinkHost = listOf("casino.example"),
        appReviewManager = object : IAppReviewManager {
            override fun openReview(force: Boolean) { reviews += force }
            override val links = listOf("https://casino.example/review")
        },
    )

    @After
    fun tearDown() = server.shutdown()

    private fun handle(link: String) = links.handleLink(Uri.parse(link))?.toString()

    /**
     * The expected webview route: the target URL form-encoded as one path segment, an empty title
     * and the SECONDARY bar variant.
     */
    private fun webview(url: String) = "casino://app/webview/${URLEncoder.encode(url, "UTF-8")}?title=&appBarVariant=SECONDARY"

    @Test
    fun aGatewayLinkIsTranslatedByTheAttributionsServiceIntoTheWebViewRoute() {
        server.enqueue(MockResponse().setBody("""{"url":"https://casino.example/promos/","protocol":"https"}"""))

        // The service's URL ends in a slash that the route drops.
        assertEquals(webview("https://casino.example/promos"), handle("casino://gateway?s=spring"))

        val request = server.takeRequest()
        assertEquals("/attributions/v1/deeplinks", request.requestUrl!!.encodedPath)
        // The app-scheme gateway link is sent to the server as an https link on the app link host
        // with its query kept, along with the app's name and version.
        assertEquals(listOf("https://casino.example/gateway?s=spring", "Casino", "5.1"),
            listOf("url", "appname", "version").map { request.requestUrl!!.queryParameter(it) })
    }

    @Test
    fun aLinkThatCannotBeTranslatedLeadsNowhere() {
        server.enqueue(MockResponse().setBody("""{"errorStatus":{"code":"ATT404","developerMessage":"unknown"}}"""))
        // A body carrying errorStatus instead of a url gives null.
        assertNull(handle("casino://gateway?s=gone"))

        server.enqueue(MockResponse().setResponseCode(500))
        // An outside https link also goes to the server, and a 500 gives null.
        assertNull(handle("https://elsewhere.example/page"))

        // An empty translation leads nowhere too, rather than failing on its last character.
        server.enqueue(MockResponse().setBody("""{"url":""}"""))
        assertNull(handle("casino://gateway?s=empty"))
    }

    @Test
    fun theAppsOwnLinksAreSortedWithoutAskingTheServer() {
        // Login links on the app's link host, with or without www, map to the app's login route
        // only while logged out.
        assertEquals("casino://app/login", handle("https://www.casino.example/auth/login"))
        loggedIn = true
        assertNull(handle("https://casino.example/auth/login"))

        assertEquals("casino://app/lobby/slots", handle("casino://app/lobby/slots"))
        assertEquals("https://casino.sng.link/abc", handle("https://casino.sng.link/abc"))
        // A web path under the app scheme passes the rest of the path to the webview route as its
        // URL.
        assertEquals(webview("https://casino.example/help"), handle("casino://app/web/https://casino.example/help"))

        // The review link opens the review with force set to true and leads nowhere itself.
        assertNull(handle("https://casino.example/review"))
        assertEquals(listOf(true), reviews)
        // None of these links reached the server.
        assertEquals(0, server.requestCount)
    }
}
