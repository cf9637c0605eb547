/*
 * Runs the hard geolocation check on Robolectric against a MockWebServer. The
 * GeolocationStrategyStateMachine is built from the real strategy delegates, both middlewares and
 * a Retrofit service whose base URL is that server. The stored state gives the US-NJ site
 * experience with no recheck date, cookie or cached hard check, and it drops every write, so its
 * reads never change. The first test expects a 403 licence refusal to come out of
 * requestGeolocation as a TrumpError after exactly one request. The second holds back new
 * coroutines on the machine's dispatcher and checks that the outcome still reaches terminalFlow
 * and the request.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.LocationServices
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.di.NetworkModule
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegate
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoAsyncEventTimeTracker
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.networking.APGeolocationAPIService
import com.jalvolia.accountplatform.geolocation.sdk.networking.DefaultAPGeolocationTrumpRepository
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Cookie
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeolocationStrategyStateMachineTest {
    /**
     * Started as the instance is made, so server.url in stateMachine resolves. JUnit makes a new
     * instance, and so a new server, for each test, and tearDown shuts that server down.
     */
    private val server = MockWebServer().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The device's stored geolocation state: a visitor on the US-NJ site experience with nothing cached. */
    private val stored = object : APGeolocationDataStoreRepository {
        override fun getLocation() = ""
        override fun getVisitorId() = "visitor-1"
        // Becomes the site segment of the licence path asserted in the first test.
        override fun getSiteExperience() = "US-NJ"
        override suspend fun getNextRecheck(): Date? = null
        override suspend fun getNextRecheckFlow() = flowOf<Date?>(null)
        override fun getCachedGCH(cookieName: String): Cookie? = null
        override suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? = null
        override suspend fun getGeoConfig() = GeoConfig.mock()
        // Writes from the middlewares are dropped, so what the getters return never changes during
        // a test.
        override suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean) {}
        override suspend fun setLocation(newLocation: String) {}
        override suspend fun clearNextRecheck() {}
        override suspend fun setNextRecheck(nextRecheck: Date?) {}
        override suspend fun setGeoConfig(geoConfig: GeoConfig) {}
        override suspend fun resetGeoConfigToSDKConfig() {}
    }

    @After
    fun tearDown() = server.shutdown()

    /** The hard check's state machine as GeolocationModule wires it, its server being the test's; [machineDispatcher] runs the machine's own coroutines. */
    private fun stateMachine(machineDispatcher: CoroutineDispatcher = Dispatchers.IO): GeolocationStrategyStateMachine {
        // The logger and both middlewares always run on IO and only the machine itself gets
        // machineDispatcher, so LateStartDispatcher delays nothing but the machine's own
        // coroutines.
        val dispatcher = Dispatchers.IO
        val logger = GeoLogger(GeoAsyncEventTimeTracker(dispatcher), dispatcher)
        // Pointed at the test server's root with the library call adapter and NetworkModule's
        // Gson, so the licence path is requested from this server.
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .addCallAdapterFactory(NetworkResultAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule.providesGson()))
            .build().create(APGeolocationAPIService::class.java)
        val strategies = GeoStrategyRepository(VelveTecStrategyDelegate(app),
            GooglePlayStrategyDelegate(LocationServices.getFusedLocationProviderClient(app)),
            NativeStrategyDelegate(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager))
        val sdkConfig = APGeolocationSDKConfiguration.default()
        // The same default SDK configuration and stored state go to the behaviour and to the cache
        // middleware.
        val behaviour = APGeolocationMiddlewareDefaultBehavior(sdkConfig, DefaultAPGeolocationTrumpRepository(service), stored, strategies, logger)
        return GeolocationStrategyStateMachine(strategies, logger, APGeolocationMiddleware(behaviour, dispatcher),
            APLocalCacheMiddleware(sdkConfig, stored, ConsolidateConfigsUseCase(), CalculateNextRecheckDateUseCase(), dispatcher),
            stored, machineDispatcher)
    }

    @Test
    fun aRefusedLicenceEndsTheHardCheckInTheServersErrorBeforeAnyLocationIsTaken() = runBlocking {
        // Only this one response is queued: the refusal, carrying the errorStatus code and
        // developer message that the TrumpError is expected to hold.
        server.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"errorStatus":{"code":"GEO_LICENSE_REFUSED","developerMessage":"no licence"}}"""))
        val machine = stateMachine()
        // The machine watches for terminal states from the moment it is made, so a request made at once gets its answer.
        assertNotNull(machine.terminalFlow)

        try {
            // The timeout turns a machine that never ends the check into a
            // TimeoutCancellationException. The TrumpError catch does not take that exception, so
            // the test fails instead of hanging.
            withTimeout(10_000) { machine.requestGeolocation("login") }
            // Reached only if requestGeolocation returns normally; the AssertionError it throws is
            // not a TrumpError, so it escapes the catch.
            fail("the hard check passed without a licence")
        } catch (error: GeolocationError.TrumpError) {
            assertEquals(GeoErrorCode.TRUMP_ERROR("GEO_LICENSE_REFUSED"), error.errorCode)
            assertEquals("no licence", error.message)
        }
        assertEquals("/sites/US-NJ/geolocations/v2/licenses?isNative=true", server.takeRequest().path)
        // Exactly one request: after the refused licence, no further call reaches the server.
        assertEquals(1, server.requestCount)
    }

    /** Dispatches on IO, but once [late] holds back coroutines it has not run before (a busy pool starting them late) until [release]. */
    private class LateStartDispatcher : CoroutineDispatcher() {
        /**
         * Jobs of coroutines dispatched while late was false; a later resumption of one of them is
         * let through.
         */
        private val started = mutableSetOf<Job?>()
        private val held = mutableListOf<Pair<CoroutineContext, Runnable>>()
        var late = false
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            // With late false, the Job is recorded and the block runs on IO. With late true, a Job
            // seen before passes straight to IO, and any other block is queued and not run.
            synchronized(this) { if (!late) started += context[Job] else if (context[Job] !in started) { held += context to block; return } }
            Dispatchers.IO.dispatch(context, block)
        }
        /**
         * Clears late and empties held under the lock, then dispatches the held blocks to IO
         * outside it, in the order they arrived.
         */
        fun release() = synchronized(this) { late = false; held.toList().also { held.clear() } }.forEach { (c, b) -> Dispatchers.IO.dispatch(c, b) }
    }

    @Test
    fun aHardCheckGetsItsOutcomeEvenWhenItsWaiterStartsAfterTheOutcome() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403)
            .setBody("""{"errorStatus":{"code":"GEO_LICENSE_REFUSED","developerMessage":"no licence"}}"""))
        val dispatcher = LateStartDispatcher()
        val machine = stateMachine(dispatcher)
        // UNDISPATCHED runs the collector on this thread up to its first suspension. It is
        // therefore collecting terminalFlow before late is set or the request is made, and its
        // resumptions go through IO rather than the held dispatcher.
        val outcome = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { machine.terminalFlow.first() }
        // the machine's watcher of terminal states keeps running; whatever the request starts on the machine's dispatcher starts late
        dispatcher.late = true

        // runCatching keeps the thrown TrumpError in the Result, so await does not rethrow it.
        val request = async(Dispatchers.IO) { runCatching { machine.requestGeolocation("login") } }
        // The outcome must arrive while the machine's new coroutines are still held; null means
        // the ten seconds ran out, and the assertion message then shows null.
        val refused = withTimeoutOrNull(10_000) { outcome.await() }
        assertTrue("the machine's outcome: $refused", refused?.status is GeolocationStatus.Error)
        // Lets the held coroutines start only now, after the Error status has already been
        // emitted.
        dispatcher.release()

        val result = withTimeoutOrNull(10_000) { request.await() }
        // The late-starting waiter must still end the request with the TrumpError; a null result
        // means it timed out.
        assertTrue("the request's outcome: $result", result?.exceptionOrNull() is GeolocationError.TrumpError)
    }
}
