/*
 * Builds DkNetworking with a test environment that holds one base domain and an interceptor. The
 * interceptor records each addressed URL and replays the request against a MockWebServer. The
 * tests check host choice, the default query, header and path parts, the retry policy and the
 * synthetic statuses for transport failures. RetryOptions allows 2 retries, retries only GET, and
 * collects each tracked retry event as a map.
 */
package com.jalvolia.networking

import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.profile.DashesService
import com.jalvolia.networking.tracking.NetworkingTrackingManager
import com.jalvolia.tracking.api.contract.SendUserEventsCommand
import com.jalvolia.tracking.api.service.OmnomService
import kotlinx.coroutines.runBlocking
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DkNetworkingTest {
    /**
     * Started at construction and shut down after each test; responses are served in the order
     * they are enqueued.
     */
    private val server = MockWebServer().apply { start() }
    private val addressed = CopyOnWriteArrayList<HttpUrl>()
    private val retries = CopyOnWriteArrayList<Map<String, Any>>()

    private val test = Environment("test")
    /**
     * Each environment maps to a host supplier; the defaults add a siteExperience query parameter,
     * two headers and a leading "gateway" path segment.
     */
    private val domain = BaseDomain(
        name = "api",
        domains = mapOf(test to { "https://api-test.example" }, Environment("prod") to { "https://api.example" }),
        defaultQueryParams = { _, _ -> listOf(NamedValue("siteExperience", "US-NJ")) },
        defaultHeaders = { _, _ -> listOf(NamedValue("X-Client-Name", "casino"), NamedValue("User-Agent", "fromHeaders")) },
        defaultPrefixedPathSegments = { _, _ -> listOf("gateway") },
    )

    /** The environment's own interceptor hands what DkNetworking addressed to the stand-in server (plain HTTP, short timeout). */
    private val toServer = Interceptor { chain ->
        addressed += chain.request().url
        // Keeps path, query and headers but swaps scheme, host and port for the mock server's, so
        // the recorded URL still shows the host DkNetworking chose.
        val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
        // A separate client with a 300 ms read timeout and no connection retry, so a silent server
        // fails fast.
        OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build()
            .newCall(chain.request().newBuilder().url(url).build()).execute()
    }

    /**
     * Retries are off unless a mechanism is passed; the tracking event builder passes each event
     * through unchanged.
     */
    private fun networking(retry: RetryMechanism = RetryMechanism.Disabled, environment: Environment = test) = DkNetworking(
        environment = object : DkNetworkingEnvironment {
            override val environment = environment
            override val baseDomains = listOf(domain)
            override val userAgent = "Casino/1.0"
            override val converterFactory = GsonConverterFactory.create()
            override val callAdapterFactory = NetworkResultAdapterFactory()
            override val cookieJar = CookieJar.NO_COOKIES
            override val cache = null
            override val dns = null
            override val interceptors = listOf(toServer)
        },
        retryOptions = RetryOptions(
            trackingProvider = { object : NetworkingTrackingManager<Map<String, Any>> { override fun trackEvent(event: Map<String, Any>) { retries += event } } },
            trackingEventBuilder = { it },
            mechanism = retry, retryCount = 2, delayInterval = 1L, retryMethods = listOf("GET"),
        ),
    )

    private fun dashes(networking: DkNetworking) = networking.createService(domain, DashesService::class.java)

    private val user = MockResponse().setBody(
        """{"userId":7,"userKey":"k7","username":"ann","displayName":"Ann","emailAddress":"a@example.com","localeId":1,
           "avatarUrl":"","accountBalance":1,"profileAvatarUrl":"","frequentPlayerPoints":0,"accounts":[]}""")

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aServiceOfADomainGoesToTheEnvironmentsHostWithTheDomainsDefaults() = runBlocking {
        server.enqueue(user)

        // An environment the domain doesn't list falls back to the one it names.
        val result = dashes(networking(environment = Environment("odi", fallback = test))).getUserInfo()

        assertEquals("ann", result.getValue()!!.username)
        // The recorded URL shows the fallback environment's https host, while the request itself
        // reached the mock server.
        assertEquals("api-test.example", addressed.single().host)
        assertEquals("https", addressed.single().scheme)
        val request = server.takeRequest()
        // The "gateway" prefix comes before the service path, and the siteExperience default is
        // appended as the query.
        assertEquals("/gateway/dashes/v1/users/me/platforms/native/dashes/home?siteExperience=US-NJ", request.path)
        assertEquals("casino", request.getHeader("X-Client-Name"))
        // Exactly one User-Agent reaches the server, the environment's, not the "fromHeaders"
        // default header.
        assertEquals(listOf("Casino/1.0"), request.headers.values("User-Agent"))
    }

    @Test
    fun serverErrorsOfAGetAreRetriedWithTheirRetriesTrackedUntilOneSucceeds() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(502))
        server.enqueue(user)

        // Two server errors then a success: with 2 retries allowed, the third attempt is the last
        // one.
        val result = dashes(networking(RetryMechanism.ExponentialBackOff)).getUserInfo()

        assertTrue(result.isSuccess)
        assertEquals(3, server.requestCount)
        // One tracked retry is expected, numbered 1 and carrying the 502 of the second attempt.
        assertEquals(listOf(1), retries.map { it["BaseApi_RetryCount"] })
        assertEquals(502, retries.single()["BaseApi_StatusCode"])
    }

    @Test
    fun retriesStopAtTheRetryCountAndSkipClientErrorsAndExcludedCalls() = runBlocking {
        repeat(3) { server.enqueue(MockResponse().setResponseCode(500)) }
        val networking = networking(RetryMechanism.Immediate)

        assertEquals(500, dashes(networking).getUserInfo().httpErrorOrNull())
        // One attempt plus two retries uses up all three 500s, and the 500 is then returned.
        assertEquals(3, server.requestCount)

        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals(404, dashes(networking).getUserInfo().httpErrorOrNull())
        // A 404 is not retried, so there is only one more request.
        assertEquals(4, server.requestCount)

        // The Omnom stream is a POST and @ExcludeRetry: one attempt only.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(200))
        val omnom = networking.createService(domain, OmnomService::class.java).sendUserEvents(SendUserEventsCommand("app", emptyList()))
        assertEquals(503, omnom.code())
        // The enqueued 200 stays unused, because the 503 is returned after a single attempt.
        assertEquals(5, server.requestCount)
    }

    @Test
    fun transportFailuresComeBackAsSyntheticErrorStatuses() = runBlocking {
        val service = dashes(networking())

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        // NO_RESPONSE lets the 300 ms read timeout expire, which comes back as 408.
        assertEquals(408, service.getUserInfo().httpErrorOrNull())

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // A connection dropped at the start comes back as 499.
        assertEquals(499, service.getUserInfo().httpErrorOrNull())
    }
}
