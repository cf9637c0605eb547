/*
 * Exercises the services built by NetworkingModule, ProductConfigModule and SdkModule over
 * CasinoNetworkKit. The kit aims the app's networking at a MockWebServer and exposes in sent the
 * requests as the app addressed them, with their brand hosts. Each test queues canned responses,
 * makes calls through one or more services, and checks the recorded URL and headers. Between them
 * the tests cover each domain's host, path prefix and query, the CSRF header, the retry rule and a
 * switch of environment.
 */
package com.jalvolia.casino.di

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.app.Environment
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.gaming.common.utils.Environments
import com.jalvolia.gaming.productconfig.di.ProductConfigModule
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigRequestBody
import com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig.CasinoConfigSpec
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkingModuleTest {
    /**
     * The server is started at construction so it has a port before any kit is built. tearDown
     * shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * The expected User-Agent is the app's name and version followed by the JVM's http.agent
     * property.
     */
    private val userAgent = "gnog/5.7.1 ${System.getProperty("http.agent")}"

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun callsReachTheBrandHostOfTheirDomainWithItsPathPrefixQueryAndHeaders() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // Two responses are queued, one per call. An unanswered call would wait on the server's
        // queue.
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }

        NetworkingModule.providesDashesService(kit.networking, kit.api).getUserInfo()
        ProductConfigModule.providesProductConfigService(kit.networking, kit.casino).getProductConfig("/product-config")

        // The recorded requests are destructured in call order: the api domain first, then the
        // casino domain.
        val (api, casino) = kit.sent
        // The api domain adds format=json to the service path.
        assertEquals("https://api.samplebrandtest.com/dashes/v1/users/me/platforms/native/dashes/home?format=json", api.url.toString())
        assertEquals(listOf("application/json;charset=utf-8", "application/json", userAgent),
            listOf("Content-Type", "Accept", "User-Agent").map { api.header(it) })
        // The casino domain puts the sites/US-CS-GNOG prefix before the call's path and adds no
        // query.
        assertEquals("https://www.samplebrandtest.com/sites/US-CS-GNOG/product-config", casino.url.toString())
        assertEquals(listOf("application/json", userAgent), listOf("Accept", "User-Agent").map { casino.header(it) })
    }

    @Test
    fun theMvcDomainAddsTheAppQueryAndSendsTheCsrfCookieBackAsAHeader() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // The same product-config service is built here on the mvc domain instead.
        val mvc = ProductConfigModule.providesProductConfigService(kit.networking, kit.mvc)
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }

        mvc.getProductConfig("/page")
        // The cookie is set between the two calls, so only the second request can carry it. This
        // shows the header is read from the cookie store at request time.
        CookieManager.getInstance().setCookie("https://www.samplebrandtest.com", "_csrf=token-1")
        mvc.getProductConfig("/page")

        val (before, after) = kit.sent
        // The mvc domain adds appname, version and format to the query.
        assertEquals("https://www.samplebrandtest.com/sites/US-CS-GNOG/page?appname=dkcasino&version=244631901&format=json", before.url.toString())
        assertNull(before.header("X-CSRF"))
        assertEquals("token-1", after.header("X-CSRF"))
    }

    @Test
    fun aGetIsRetriedAfterAServerErrorAndAPostIsNot() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // A 503 followed by a success lets a retried GET succeed on its second request.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("""{"username":"ann"}"""))

        val get = NetworkingModule.providesDashesService(kit.networking, kit.api).getUserInfo()
        assertTrue(get.isSuccess)
        assertEquals(2, server.requestCount)

        // The POST meets a 503 and is not retried. The count rises by one to 3, and the queued {}
        // is never consumed.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("{}"))
        val post = SdkModule.providesCasinoConfigService(kit.networking, kit.casino)
            .getCasinoConfig(CasinoConfigRequestBody("NativeStandaloneAndroid", CasinoConfigSpec(emptyList(), emptyList(), "ET")), null, null)
        // httpErrorOrNull gives the failed status code.
        assertEquals(503, post.httpErrorOrNull())
        assertEquals(3, server.requestCount)
    }

    @Test
    fun aChangeOfEnvironmentMovesLaterCallsToThatEnvironmentsHosts() = runBlocking {
        val kit = CasinoNetworkKit(server)
        // The networking's environment object is private, so it is read by reflection in order to
        // watch it change.
        val field = DkNetworking::class.java.getDeclaredField("environment").apply { isAccessible = true }
        val networkingEnvironment = field.get(kit.networking) as DkNetworkingEnvironment
        assertEquals(Environments.TEST, networkingEnvironment.environment)

        // The update reaches the networking asynchronously, so awaitTrue polls until PREPROD is
        // seen.
        kit.appConfigManager.updateEnvironment(Environment.PREPROD)

        assertTrue(kit.awaitTrue { networkingEnvironment.environment == Environments.PREPROD })
        server.enqueue(MockResponse().setBody("{}"))
        NetworkingModule.providesDashesService(kit.networking, kit.api).getUserInfo()
        // After the switch, the api domain's calls go to the preprod brand host.
        assertEquals("api.samplebrandpreprod.com", kit.sent.single().url.host)
        // The opt-in domain resolves its preprod host from the same environment value.
        assertEquals("https://optin-preprod.example", kit.optIn.getCurrentDomain(networkingEnvironment.environment))
    }
}
