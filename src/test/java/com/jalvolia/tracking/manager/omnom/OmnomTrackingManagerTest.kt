/*
 * Runs OmnomTrackingManager behind the app's tracker, so tracked events first pass
 * PolicyValidatorImpl, which reads its policy from the fake flag source, and are then batched and
 * posted as JSON to a MockWebServer through a Retrofit OmnomService. Each test enqueues one empty
 * response, tracks events, and reads the single request back with sentEvents, which also checks
 * the path and appId. The backgrounded flow is shared by every tracker built here, so setting it
 * reaches the manager under test.
 */
package com.jalvolia.tracking.manager.omnom

import android.app.Application
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.observability.di.TrackingModule
import com.jalvolia.mobilebase.tracking.util.PolicyValidatorImpl
import com.jalvolia.tracking.api.contract.SendUserEventsCommand
import com.jalvolia.tracking.api.service.OmnomService
import com.jalvolia.tracking.manager.omnom.event.OmnomConfigValues
import com.jalvolia.tracking.util.TrackingProviderImp
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OmnomTrackingManagerTest {
    /**
     * Started when the test instance is built so that service can take its URL; tearDown shuts it
     * down.
     */
    private val server = MockWebServer().apply { start() }
    private val backgrounded = MutableStateFlow(false)

    /** The remote flag source, answering the observability policy that keeps "Hidden…" events from Omnom. */
    private val flags = object : FeatureFlagManager {
        // Names starting with "Hidden" are excluded, while every other name is allowed.
        val policy = """{"version":1,"statement":[{"tracker":"Omnom","condition":{"excludeEventNames":["^Hidden"],"allowedEventNames":[".*"]}}]}"""
        override fun getBoolean(name: String) = false
        override fun getDouble(name: String) = 0.0
        override fun getInt(name: String) = 0
        override fun getLong(name: String) = 0L
        // Only the MB_ObservabilityConfig key gives the policy; any other string flag is empty.
        override fun getString(name: String) = if (name == "MB_ObservabilityConfig") policy else ""
        override fun <T> getValue(name: String, classOfT: Class<T>): T? =
            if (name == "MB_ObservabilityConfig") Gson().fromJson(policy, classOfT) else null
        override fun getMap() = mapOf<String, Any>("MB_ObservabilityConfig" to policy)
    }

    /**
     * The flag source is added to this coordinator so that the policy validator built from it
     * finds the policy.
     */
    private val features = FeatureModule().run {
        providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO)))
    }.apply { addFeatureFlagManager(flags) }

    private val policy = PolicyValidatorImpl(features)

    private val service = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
        .create(OmnomService::class.java)

    /**
     * Registers the new manager with the tracking provider's coordinator and wraps it in the app's
     * tracker; Unconfined runs the manager's coroutines on the calling thread until they first
     * suspend.
     */
    private fun tracker(submissionDelayInMs: Long, eventsService: OmnomService = service, dispatcher: CoroutineDispatcher = Dispatchers.Unconfined) = OmnomTrackingManager(
        config = OmnomConfigValues(submissionDelayInMs = submissionDelayInMs, isProduction = false, appId = "casino-android", deviceId = "device-1",
            userKey = "uk-1", policyValidator = policy),
        eventsService = eventsService,
        backgroundState = object : BackgroundState { override val isBackgrounded = backgrounded },
        coroutineDispatcher = dispatcher,
    ).let { omnom ->
        TrackingModule.providesMbTracker(
            TrackingProviderImp().apply { trackingCoordinator.value.registerTrackingManager(omnom) }, policy, CoroutineScope(Dispatchers.Unconfined))
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Waits up to five seconds for one request; on timeout takeRequest returns null and the !!
     * fails the test.
     */
    private fun sentEvents() = server.takeRequest(5, TimeUnit.SECONDS)!!.let { request ->
        assertEquals("POST /events/v1/stream", "${request.method} ${request.path}")
        JsonParser.parseString(request.body.readUtf8()).asJsonObject.also { assertEquals("casino-android", it["appId"].asString) }
            .getAsJsonArray("userEvents").map { it.asJsonObject }
    }

    @Test
    fun anEventTrackedByTheAppIsBatchedToOmnomWithTheConfigsProperties() {
        server.enqueue(MockResponse())

        tracker(submissionDelayInMs = 50).track("GeoCheck", mapOf("Result" to "Passed"))

        val event = sentEvents().single()
        assertEquals("GeoCheck", event["dk_etsdk_event"].asString)
        assertEquals("track", event["dk_etsdk_type"].asString)
        // The Tag property is expected even though track is given only Result.
        assertEquals("MobileBase" to "Passed", event["Tag"].asString to event["Result"].asString)
        // isProduction = false is expected to give the environment value "test".
        assertEquals(listOf("casino-android", "device-1", "uk-1", "test"),
            listOf("dk_etsdk_appId", "dk_etsdk_anonymousId", "dk_etsdk_userKey", "dk_etsdk_environment").map { event[it].asString })
        assertTrue(event["dk_etsdk_eventDateTime_UTC"].asString.endsWith("Z"))
    }

    @Test
    fun thePolicyKeepsExcludedEventsOutAndGoingToTheBackgroundSendsAtOnce() {
        server.enqueue(MockResponse())
        // A ten-minute delay means the timer cannot send within the five seconds sentEvents waits,
        // so only the move to the background can.
        val tracker = tracker(submissionDelayInMs = 600_000)

        tracker.track("HiddenDiagnostics", emptyMap())
        tracker.track("Login", emptyMap())
        backgrounded.value = true

        // HiddenDiagnostics is dropped by the policy, and Login goes out in the one request.
        assertEquals(listOf("Login"), sentEvents().map { it["dk_etsdk_event"].asString })
    }

    @Test
    fun aBatchWhoseRequestThrowsWhileOfflineIsSentAgain() {
        server.enqueue(MockResponse())
        var calls = 0
        val offlineOnce = object : OmnomService {
            // calls++ compares the old value, so only the first call throws and every later call
            // goes to the real service.
            override suspend fun sendUserEvents(post: SendUserEventsCommand) =
                if (calls++ == 0) throw IOException("offline") else service.sendUserEvents(post)
        }

        tracker(submissionDelayInMs = 50, offlineOnce).track("GeoCheck", emptyMap())

        // Only one response is enqueued, so the event reaching the server shows the batch was sent
        // again after the failed first try.
        assertEquals(listOf("GeoCheck"), sentEvents().map { it["dk_etsdk_event"].asString })
    }

    @Test
    fun eventsTrackedBeforeTheSenderTakesThemAreAllSent() {
        server.enqueue(MockResponse())
        val sender = Executors.newSingleThreadExecutor()
        val busy = CountDownLatch(1)
        // The executor's only thread waits on the latch, so nothing dispatched to it can run until
        // countDown.
        sender.execute { busy.await() }
        val tracker = tracker(submissionDelayInMs = 50, dispatcher = sender.asCoroutineDispatcher())

        tracker.track("Login", emptyMap())
        tracker.track("Lobby", emptyMap())
        busy.countDown()

        // Both events, tracked while the sender was blocked, are expected in a single request in
        // tracking order.
        assertEquals(listOf("Login", "Lobby"), sentEvents().map { it["dk_etsdk_event"].asString })
        sender.shutdownNow()
    }
}
