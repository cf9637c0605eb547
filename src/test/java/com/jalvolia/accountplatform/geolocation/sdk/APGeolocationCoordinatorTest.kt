/*
 * Runs the geolocation SDK as the host starts it, under Robolectric with the location permissions
 * granted, and sends its network traffic to a local MockWebServer. Setup initializes the SDK with
 * a visitor-id flow and a flag lookup. It then rewires the networking found in the SDK's
 * dependency graph so that the last hop of each call reaches the mock server. Finally it collects
 * every state the coordinator emits into events on an IO scope. Tests call requestGeolocation or
 * logOut and poll events until an error or Idle appears, while tearDown resets the static
 * singletons and stored preferences.
 */
package com.jalvolia.accountplatform.geolocation.sdk

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import androidx.datastore.preferences.core.edit
import com.jalvolia.accountplatform.geolocation.sdk.data.local.geolocationDataStorePreferences
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.di.InjectorProvider
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LocationUpdateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GEO_SDK_FEATURE_FLAG_JURISDICTION
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationEventType
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import android.os.Looper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** E1, E2, E3, E6: the geolocation SDK as the host starts it (APGeolocationSdk.initialize, its graph, the coordinator). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APGeolocationCoordinatorTest {
    /**
     * Started at construction so that its host and port are known when setUp rewires the client;
     * JUnit creates a new test instance, and so a new server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The visitor id that the SDK reads as a flow; one test sets it to empty to check the refusal.
     */
    private val visitor = MutableStateFlow("visitor-1")
    /**
     * Read by the flag lookup passed to initialize each time a flag is asked for, so a test can
     * turn the jurisdiction flag on after setup.
     */
    private var jurisdictionFlag = false
    /**
     * Thread-safe lists, because the IO collector and the OkHttp interceptor add to them off the
     * test thread while the test reads them.
     */
    private val events = CopyOnWriteArrayList<APGeolocationEvent>()
    private val hosts = CopyOnWriteArrayList<String>()
    /**
     * Collector scope on IO; tearDown cancels it so the collection does not outlive the test.
     */
    private val watcher = CoroutineScope(Dispatchers.IO)
    /**
     * Reflective handles to the static fields that hold the coordinator singleton and the
     * injector, so tearDown can null them.
     */
    private val singleton = APGeolocationCoordinator::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private val injector = InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }
    private lateinit var coordinator: APGeolocationCoordinator

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // This lambda is the feature-flag lookup: it answers true only for the jurisdiction flag,
        // and only while jurisdictionFlag is set.
        APGeolocationSdk.initialize(app, object : AuthDataProvider { override fun getVisitorId() = visitor }) { name ->
            name == GEO_SDK_FEATURE_FLAG_JURISDICTION && jurisdictionFlag
        }
        // Must run after initialize, which builds the component that the networking is taken from,
        // and before the coordinator issues any request.
        lastHopToServer()
        coordinator = APGeolocationCoordinator.getInstance()
        // Every state the coordinator's flow emits is appended, so tests can check order, such as
        // Idle arriving after an error.
        watcher.launch { coordinator.geolocationState.collect { events += it } }
    }

    @After
    fun tearDown() {
        // The coordinator, the SDK's component and its store are process-wide: later tests start their own.
        watcher.cancel()
        // The receiver is null for the static singleton field, while the injector field is set on
        // the InjectorProvider object.
        singleton.set(null, null)
        injector.set(InjectorProvider, null)
        // Clears the stored preferences so that values written during this test do not reach the
        // next one.
        runBlocking { app.geolocationDataStorePreferences.edit { it.clear() } }
        server.shutdown()
    }

    /** The graph's DkNetworking keeps its hosts, paths and query; only the last hop of a call goes to [server]. */
    private fun lastHopToServer() {
        val component = InjectorProvider.instance
        // Reads the generated provider field from the component and calls its get method to obtain
        // the graph's DkNetworking instance.
        val provider = component.javaClass.getDeclaredField("providesNetworkingProvider").apply { isAccessible = true }.get(component)
        val networking = provider.javaClass.getMethod("get").invoke(provider) as DkNetworking
        // Records the original host, then rewrites only the scheme, host and port; the path and
        // query stay as the SDK built them, and the tests assert on both.
        val hop = Interceptor { chain ->
            hosts += chain.request().url.host
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        // The cleartext connection spec is needed because the mock server speaks plain HTTP.
        val client = networking.okHttpClient.newBuilder().addInterceptor(hop).connectionSpecs(listOf(ConnectionSpec.CLEARTEXT)).build()
        val field = DkNetworking::class.java.getDeclaredField("retrofits").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val retrofits = field.get(networking) as Map<BaseDomain, Retrofit>
        // Replaces each Retrofit in the map with a copy that uses the new client, under the same
        // base domain, so calls to every domain pass through the hop.
        field.set(networking, retrofits.mapValues { (_, retrofit) -> retrofit.newBuilder().client(client).build() })
    }

    /**
     * Polls condition every 20 ms until it holds or the deadline passes, 15 seconds by default; on
     * timeout the failure message lists the events seen so far.
     */
    private fun await(seconds: Long = 15, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("not reached; geolocation events: $events")
            Thread.sleep(20)
        }
    }

    /** The error that the coordinator's state reports for the request. */
    private fun awaitError(): GeolocationError {
        await { events.any { it is APGeolocationEvent.Error } }
        // Returns the first error emitted, even if later errors follow.
        return events.filterIsInstance<APGeolocationEvent.Error>().first().error
    }

    @Test
    fun theHardCheckOfTheStartedSdkEndsInTheLicenceRefusalBeforeAnyLocationIsTaken() {
        // The coordinator's start runs the location service.
        assertEquals(LocationUpdateUseCase::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        // A 403 whose body names an error code; the SDK is expected to turn it into a TrumpError
        // carrying that same code.
        server.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"errorStatus":{"code":"GEO_LICENSE_REFUSED","developerMessage":"no licence"}}"""))

        coordinator.requestGeolocation(permissionsGranted = true, reason = "login")

        val error = awaitError()
        assertTrue("$error", error is GeolocationError.TrumpError)
        assertEquals(GeoErrorCode.TRUMP_ERROR("GEO_LICENSE_REFUSED"), (error as GeolocationError.TrumpError).errorCode)
        // The request is taken only after the error is seen; if no request arrived within 5
        // seconds, the null assertion fails the test.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET /sites/default-sdk-site-experience/geolocations/v2/licenses", "${request.method} ${request.requestUrl!!.encodedPath}")
        assertEquals("true", request.requestUrl!!.queryParameter("isNative"))
        // The request ends: Idle follows the error, and nothing else reached the server.
        val errorAt = events.indexOfFirst { it is APGeolocationEvent.Error }
        // Comparing lastIndexOf with errorAt means that only an Idle emitted after the error
        // counts.
        await { events.lastIndexOf(APGeolocationEvent.Update(GeolocationEventType.Idle)) > errorAt }
        // Exactly one call went out, and the host it was addressed to is the one recorded by the
        // hop.
        assertEquals(listOf("api.jalvoliatest.com"), hosts)
    }

    @Test
    fun withoutAVisitorIdOrTheFineLocationPermissionTheCheckIsRefusedWithoutTheServer() {
        // An empty visitor id is treated as missing.
        visitor.value = ""
        coordinator.requestGeolocation(permissionsGranted = true, reason = "login")
        assertEquals(GeolocationError.MissingVisitorId, awaitError())

        events.clear()
        visitor.value = "visitor-1"
        // Fine location is denied while coarse location stays granted.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        coordinator.requestGeolocation(permissionsGranted = true, reason = "login")
        assertEquals(GeolocationError.LocationPermissionError, awaitError())
        // Neither refusal sent any request to the mock server.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aLogoutCancelsTheRunningCheckWhichEndsAsCancelled() = runBlocking {
        // The server accepts the request but never answers, which keeps the check running until it
        // is cancelled.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        coordinator.requestGeolocation(permissionsGranted = true, reason = "login")
        // Waits until the request has reached the server, so that logOut cancels a check that is
        // already in flight.
        server.takeRequest(5, TimeUnit.SECONDS)!!

        // The timeout bounds logOut, so a hang fails the test instead of blocking it.
        withTimeout(10_000) { coordinator.logOut() }

        // A logout ends the check as a Cancellation that carries this reason text.
        assertEquals(GeolocationError.Cancellation("User Logout"), awaitError())
        await { events.last() == APGeolocationEvent.Update(GeolocationEventType.Idle) }
    }

    @Test
    fun withTheJurisdictionFlagASoftCheckOutsideTheSupportedPlacesStopsTheHardCheckBeforeTheLicence() {
        // Set after setup; the lookup lambda reads it when the request runs.
        jurisdictionFlag = true
        // The soft-check answer gives a place and a site experience with isJurisdictionSupported
        // false, which is expected to stop the flow before the licence call.
        server.enqueue(MockResponse().setBody("""{"location":"PA","siteExperience":"US-PA","isVpn":false,"isJurisdictionSupported":false}"""))

        coordinator.requestGeolocation(permissionsGranted = true, reason = "login")

        // The device's location is asked on the main looper first (none under Robolectric), then the server places it by its IP.
        await { shadowOf(Looper.getMainLooper()).idle(); events.any { it is APGeolocationEvent.Error } }
        assertEquals(GeolocationError.InvalidJurisdictionError, awaitError())
        assertEquals("/sites/default-sdk-site-experience/geolocations/v1/locations", server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        // Only the location call was made; the licence endpoint seen in the hard-check test was
        // never reached.
        assertEquals(1, server.requestCount)
        // The soft check's answer is kept as the device's place.
        assertEquals(listOf("PA", "US-PA"), listOf(coordinator.lastKnownLocation(), coordinator.lastKnownValidSiteExperience()))
    }
}
