/*
 * Tests the Dashes user repository as the SDK wires it. A provider builds the Retrofit API client,
 * and client() reroutes that client's last hop to a local MockWebServer while recording each
 * request. The repository fetches through the rerouted client and follows sign-in changes from
 * auth. awaitStatus polls its status flow, because fetches run on the IO scope. The tests cover a
 * fetch on sign-in and clearing on sign-out, and how a 401, a 500 and a body missing a field
 * become statuses and exceptions.
 */
package com.jalvolia.dashes.repository

import android.app.Application
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.MinApp
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.dashes.auth.DashesAuthEvent
import com.jalvolia.dashes.client.DashesUserApiClient
import com.jalvolia.dashes.exception.DashesUserException
import com.jalvolia.dashes.provider.DashesApiClientProvider
import com.jalvolia.dashes.provider.DashesApiConfigurationRepository
import com.jalvolia.dashes.tracking.DashesAnalyticsReporter
import com.jalvolia.dashes.usecase.FetchDashesUserUseCase
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDashesUserRepositoryTest {
    /**
     * Started as the test is built and shut down in tearDown; every test enqueues its answers
     * here.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; tearDown cancels the
     * whole scope so no collector outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The interceptor adds requests from OkHttp's threads while the test thread reads them, so the
     * list must be safe to share.
     */
    private val sent = CopyOnWriteArrayList<Request>()
    /**
     * Starts signed out; the repository is made lazily, so a test can set this before the
     * repository first reads it.
     */
    private val auth = MutableStateFlow(DashesAuthEvent.LoggedOut)

    private val appInfo = AppInfo(version = "500", versionCode = 500, versionName = "5.7.1", name = "Casino", deepLinkPrefix = "gnog://",
        operator = Operator.GoldenNugget, minApp = MinApp(), defaultSiteExperience = SiteExperience("US-CS-GNOG"))

    /** The API client that DashesSdk.initialize's provider makes (operator's test host, sites/<SE> prefix), with its last hop sent to [server]. */
    private val apiClients = DashesApiClientProvider(
        DashesApiConfigurationRepository(appInfo, MutableStateFlow(Environment.TEST), MutableStateFlow(SiteExperience("US-CS-GNOG")), scope),
        scope, appInfo, DeviceInfo("Pixel", "Google", "Android", "15", "ad", "device", "install", "key"),
    )

    private suspend fun client(): DashesUserApiClient {
        // The provider's client is a java.lang.reflect.Proxy; its handler's this$0 field holds the
        // Retrofit that made it, which is reused below with a new OkHttp client.
        val handler = Proxy.getInvocationHandler(apiClients.getApiClient())
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        // Records the request with its real https URL and headers, then sends the same request to
        // the local server by swapping only the scheme, host and port.
        val hop = Interceptor { chain ->
            val request = chain.request().also { sent += it }
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()).build())
        }
        // OkHttp refuses plain http URLs unless cleartext connections are allowed, and the
        // rewritten URL is http.
        val okHttp = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor(hop).connectionSpecs(listOf(ConnectionSpec.CLEARTEXT)).build()
        return retrofit.newBuilder().client(okHttp).build().create(DashesUserApiClient::class.java)
    }

    /** The repository as DashesSdk.initialize wires it, made on first use (after a test has set the sign-in state it starts with). */
    private val repository by lazy {
        // The use case lambda builds a fresh rerouted client each time it is invoked.
        DefaultDashesUserRepository(FetchDashesUserUseCase { client() },
            DashesAnalyticsReporter(TrackingCoordinator()), auth, scope)
    }

    /**
     * Builds the user JSON from raw JSON values, where strings are already quoted. Keys named in
     * leaveOut are dropped; for example, user("emailAddress") gives the same object without
     * emailAddress.
     */
    private fun user(vararg leaveOut: String) = mapOf(
        "userId" to "7", "username" to "\"ann\"", "displayName" to "\"Ann\"", "userKey" to "\"k7\"", "emailAddress" to "\"ann@example.com\"",
        "accountBalance" to "12.5", "accounts" to """[{"currencyCode":"USD","balance":12.5,"productBalance":10,"importableBalance":0,
            "promotionalAmount":2.5,"lockedFundsBalance":0}]""",
    ).filterKeys { it !in leaveOut }.entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }

    /**
     * Polls every 20 ms until the condition holds or the seconds run out. It returns false on
     * timeout instead of throwing, so callers wrap it in assertTrue. Its first read also creates
     * the lazy repository.
     */
    private fun awaitStatus(seconds: Int = 15, condition: (DashesUserStatus) -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition(repository.dashesUserStatus.value)) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
        return true
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun aSignedInUserIsFetchedFromTheOperatorsDashesHostAtStartAndASignOutClearsIt() {
        server.enqueue(MockResponse().setBody(user()))
        // The answer is queued first, so the fetch that sign-in starts finds it waiting.
        auth.value = DashesAuthEvent.LoggedIn

        assertTrue(awaitStatus { it is DashesUserStatus.UserAvailable })
        val user = (repository.dashesUserStatus.value as DashesUserStatus.UserAvailable).dashesUser
        assertEquals(listOf("ann", "k7"), listOf(user.username, user.userKey))
        // compareTo ignores scale, so 12.5 matches however the balance was parsed.
        assertEquals(0, BigDecimal("12.5").compareTo(user.accountBalance))
        // single() also proves only one request was made.
        val request = sent.single()
        // The recorded URL keeps the configuration's test host and the site experience prefix,
        // which the rerouting does not change.
        assertEquals("https://api.operatortwotest.example/sites/US-CS-GNOG/dashes/v1/users/me/platforms/native/dashes/home?Format=json",
            request.url.toString())
        assertEquals("Casino/5.7.1 (Android; Pixel; Android 15)", request.header("User-Agent"))

        auth.value = DashesAuthEvent.LoggedOut
        assertTrue(awaitStatus { it == DashesUserStatus.LoggedOut })
    }

    @Test
    fun anUnauthorizedAnswerReadsAsSignedOutAndOtherFailuresAsAFailedRequest() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(401))
        // A 401 fails the call and sets the status to LoggedOut, not to a failed request.
        assertTrue(repository.getDashesUser(10_000).isFailure)
        assertEquals(DashesUserStatus.LoggedOut, repository.dashesUserStatus.value)

        server.enqueue(MockResponse().setResponseCode(500))
        // The cast fails the test if the exception has any other type; the 500 is kept on it as
        // httpCode.
        val failed = repository.getDashesUser(10_000).exceptionOrNull() as DashesUserException.DashesUserRequestFailedException
        assertEquals(500, failed.httpCode)
        assertTrue(repository.dashesUserStatus.value is DashesUserStatus.RequestFailed)

        server.enqueue(MockResponse().setBody(user("emailAddress")))
        // The HTTP call succeeds, but a body without emailAddress cannot be turned into a user.
        assertTrue(repository.getDashesUser(10_000).exceptionOrNull() is DashesUserException.DashesUserTransformFailedException)
    }
}
