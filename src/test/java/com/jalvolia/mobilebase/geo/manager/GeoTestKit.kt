/*
 * Starts the geolocation SDK for the geo tests and gives each test a known starting point. The
 * init block signs a fake user in with a visitor cookie and builds the auth data provider. It then
 * points the SDK's Retrofit clients at a local MockWebServer and only after that initializes
 * GeoAppManager, so the SDK's calls meet the server's canned answers. softCheck, loggedIn and
 * authState are mutable, and the fakes and the dispatcher read them on each call, so reset and
 * signOut change what the SDK sees without rebuilding it. await idles the main looper while it
 * polls, so work posted to that looper can run.
 */
package com.jalvolia.mobilebase.geo.manager

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.di.InjectorProvider
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.casino.core.di.providers.BrandConfigProviderImpl_Factory
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.di.AppModule
import com.jalvolia.mobilebase.authentication.di.AuthenticationModule
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.troubleshooter.di.AppModule as TroubleShooterModule
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.mobilebase.tracking.di.TrackingModule
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.observability.trackers.IMbTracker
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The geolocation SDK as the app starts it, once per JVM as in the app: AppModule.provideAuthDataProvider (the visitor id of the
 * signed-in state's STIDN cookie), then GeoAppManager.initialize as MobileBaseTasks.setupGeoSdk calls it (its collectors live for
 * the process). The SDK's calls keep their URLs; their last hop goes to a local server that refuses the licence exchange and
 * answers soft checks with [softCheck] (null: 500). [tracked] holds GeoAppManager's tracking calls. Each test begins with [reset].
 */
object GeoStart {
    val app = RuntimeEnvironment.getApplication()
    /**
     * The dispatcher reads this on each request, so a change applies to the next soft check; null
     * sends /locations requests to the 500 branch.
     */
    var softCheck: String? = null
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Branches are tried in order: a path containing /licenses gets the 403 refusal even
            // if it also contains /locations, and a path matching neither case gets a 500.
            override fun dispatch(request: RecordedRequest) = when {
                "/licenses" in request.path!! -> MockResponse().setResponseCode(403)
                    .setBody("""{"errorStatus":{"code":"GEO_LICENSE_REFUSED","developerMessage":"no licence"}}""")
                softCheck != null && "/locations" in request.path!! -> MockResponse().setBody(softCheck!!)
                else -> MockResponse().setResponseCode(500)
            }
        }
        start()
    }
    private val cookies = CookieManager.getInstance()
    private val signedIn = AuthenticationState(DkMobileBaseCookieJar(cookies), "https://myaccount.samplebrand.com/")
    private val authState = MutableStateFlow(signedIn)
    private var loggedIn = true
    /**
     * Answers getStateFlow and isLoggedIn from the fields above, read at the time of each call,
     * and returns null for every other method the fake receives.
     */
    val auth = fake<AuthenticationManager> { name, _ -> if (name == "getStateFlow") authState else if (name == "isLoggedIn") loggedIn else null }
    val tracked = Calls()
    private val authData: AuthDataProvider

    init {
        // The cookie value is the Base64 (no line wraps) of a JSON object whose V field is vid-1;
        // reset waits until the provider reports that id.
        cookies.setCookie(signedIn.url, "STIDN=" + Base64.encodeToString("""{"V":"vid-1"}""".toByteArray(), Base64.NO_WRAP))
        // Clears the coordinator's static instance field by reflection before the SDK is set up
        // below.
        APGeolocationCoordinator::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val brand = BrandConfigProviderImpl_Factory.newInstance(AppModule.providesBrandConfig())
        authData = AppModule.provideAuthDataProvider(app, auth, brand, fake<FeatureFlagProvider> { _, _ -> false })
        // Must run before initialize, so the SDK starts with Retrofits that already use the
        // redirecting client.
        lastHopToServer()
        GeoAppManager.initialize(fake<IMbTracker>(tracked), "US-NJ", Environment.TEST, Operator.JalvoLia, "1.0", "100", authData)
    }

    /** Signed in, the location permission granted, soft checks placing the device in NJ, and no check's result kept. */
    fun reset(): GeoStart {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        softCheck = """{"location":"NJ","siteExperience":"US-NJ","isVpn":false}"""
        loggedIn = true
        authState.value = signedIn
        // Drops any result kept from an earlier test; tracked is cleared only after this, so calls
        // recorded before logOut returns are not seen by the test.
        runBlocking { GeoAppManager.logOut() }
        tracked.clear()
        // Both values are polled rather than assumed: reset returns only once the visitor id is
        // vid-1 again and the location state equals a freshly built HardGeolocationResult.
        await { authData.getVisitorId().value == "vid-1" && GeoAppManager.locationState.value == HardGeolocationResult() }
        return this
    }

    /** The troubleshooter as MobileBaseModule provides it (with a sheet of its own), listening to GeoAppManager's results. */
    fun troubleshooter(): IGeoErrorManager = MobileBaseModule.providesGeoErrorManager(
        TroubleShooterModule().providesTroubleShooterManager(), GeoAppManager, app, CoroutineScope(Dispatchers.IO),
        MobileBaseModule.providesGeoErrorTracker(AuthenticationModule().providesTrackingHelper(TrackingModule.providesTrackingProvider(), CoroutineScope(Dispatchers.IO))),
        RecordingNavigation().manager, auth, JackpotsTestKit.appConfigManager("1.0"),
        MbTracker(MutableStateFlow(TrackingCoordinator()), object : PolicyValidator {
            // The policy refuses every event, and the scope is built from a Job that is already
            // cancelled, so any coroutine launched in it is cancelled before it runs.
            override fun canSendEvent(tracker: String, eventName: String) = false
            override fun createEvent(eventType: EventType, eventName: String, eventProps: Map<String, Any?>, defaultTracker: String): Event =
                throw UnsupportedOperationException()
        }, CoroutineScope(Job().apply { cancel() })),
    ).apply { listenToGeoEvent() }

    /** A signed-out state (no identity, no visitor cookie), once the SDK sees it. */
    fun signOut() {
        loggedIn = false
        // A different URL, on which no STIDN cookie was set, so the provider finds no visitor id
        // for this state.
        authState.value = AuthenticationState(DkMobileBaseCookieJar(cookies), "https://nobody.example/")
        await { authData.getVisitorId().value == "" }
    }

    private fun lastHopToServer() {
        // Reaches the DkNetworking held by the SDK's injector by reading the component's private
        // providesNetworkingProvider field and calling its get method by reflection.
        val component = InjectorProvider.instance
        val provider = component.javaClass.getDeclaredField("providesNetworkingProvider").apply { isAccessible = true }.get(component)
        val networking = provider.javaClass.getMethod("get").invoke(provider) as DkNetworking
        val hop = Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        // CLEARTEXT is the only connection spec because the rewritten URLs are plain http, and
        // OkHttp rejects those unless a cleartext spec is allowed.
        val client = networking.okHttpClient.newBuilder().addInterceptor(hop).connectionSpecs(listOf(ConnectionSpec.CLEARTEXT)).build()
        val field = DkNetworking::class.java.getDeclaredField("retrofits").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        field.set(networking, (field.get(networking) as Map<BaseDomain, Retrofit>).mapValues { it.value.newBuilder().client(client).build() })
    }

    /** Waits (idling the main looper, where the SDK asks for the device's place) until [condition] holds. */
    fun await(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!condition()) {
            // The failure message includes the first element of each tracked entry's second
            // component, so a timeout shows what had been recorded up to then.
            if (System.nanoTime() > end) throw AssertionError("not reached; tracked: ${tracked.map { it.second.firstOrNull() }}")
            // Idling runs the work posted to the main looper; sleeping between polls gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A soft check, run off the main looper (where the SDK first asks for the device's place) until it answers. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun softCheck(): SoftGeolocationResult {
        // Runs on the IO dispatcher so this thread stays free to idle the main looper inside await
        // while the check is pending.
        val check = CoroutineScope(Dispatchers.IO).async { GeoAppManager.requestSoftGeolocation() }
        await { check.isCompleted }
        // Needs the opt-in above; once await has seen completion, this returns the result or
        // rethrows the exception the check ended with.
        return check.getCompleted()
    }
}
