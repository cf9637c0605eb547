/*
 * Tests logout at two levels. The Retrofit logout service is run against a mock server through the
 * real cookie jar. LogoutUseCase is wired to a fake repository (Endpoint), a message use case
 * reading real app resources, a tracker that does nothing, and a reason-recording use case backed
 * by the same fake. The fake records every reason it is sent, can throw a chosen failure, or
 * pushes cookie names into the shared CookieRepository, which the use case reports back in its
 * Success result. Messages the user would see are collected in shown.
 */
package com.jalvolia.accountplatform.logout.domain.usecase

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.cookie.AccountPlatformCookieJar
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker
import com.jalvolia.accountplatform.logout.core.exception.LogoutException
import com.jalvolia.accountplatform.logout.core.extension.toResult
import com.jalvolia.accountplatform.logout.data.api.LogoutApiService
import com.jalvolia.accountplatform.logout.data.api.model.LogoutInfo
import com.jalvolia.accountplatform.logout.data.repository.DefaultLogoutResourceRepository
import com.jalvolia.accountplatform.logout.domain.model.LogoutResult
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutUseCaseTest {
    /**
     * One store is shared by the jar, the fake endpoint and the use case. JUnit 4 builds a new
     * test instance for each test, so it starts empty every time.
     */
    private val cookies = CookieRepository()
    /**
     * Title and message pairs that the fake UX manager received, in call order, across every
     * logout in one test.
     */
    private val shown = mutableListOf<Pair<String, String>>()

    /** The logout endpoint as the repository reaches it: [failure] when the server refuses, else the jar's cookie updates. */
    private inner class Endpoint(private val failure: LogoutException? = null, private val clearedCookies: List<String>? = null) : LogoutRepository {
        // Reasons in call order. A hard logout appears as null, as the hard-logout test checks.
        val sent = mutableListOf<SoftLogoutReason?>()
        var saved: SoftLogoutReason? = null
        override suspend fun logout(reason: SoftLogoutReason?) {
            sent += reason
            // The failure is thrown before any cookie update, so a refused logout leaves the
            // cookie store untouched.
            failure?.let { throw it }
            // With null, the repository is never updated; the last test relies on this.
            clearedCookies?.let { cookies.updateCookiesToRemove(it) }
        }
        override suspend fun saveLogoutReason(reason: SoftLogoutReason) { saved = reason }
        override suspend fun lastLogoutReason() = saved
    }

    /**
     * Builds a fresh use case on each call but keeps cookies and shown shared. withTimeout makes a
     * hang fail after 5 seconds instead of blocking the run, and the use case's LogoutResult is
     * returned.
     */
    private fun logout(endpoint: Endpoint, type: LogoutType) = runBlocking {
        val ux = object : LogoutUxManager { override fun showMessage(title: String, message: String) { shown += title to message } }
        // The same endpoint also backs RecordSoftLogoutReasonUseCase, so saved shows exactly what
        // the use case chose to record.
        val useCase = LogoutUseCase(
            endpoint, cookies, ShowLogoutMessageUseCase(DefaultLogoutResourceRepository(RuntimeEnvironment.getApplication()), LogoutConfig(ux)),
            LogoutAnalyticsTracker(object : TrackingManager { override fun trackEvent(event: Event) {} }), RecordSoftLogoutReasonUseCase(endpoint))
        withTimeout(5_000) { useCase(type) }
    }

    @Test
    fun theLogoutServiceClearsTheLoginCookieOrReportsTheServersRefusal() = runBlocking {
        val server = MockWebServer()
        // Unlike the login test, this adds NetworkResultAdapterFactory, so logout returns a
        // network result. toResult turns it into a value, or throws
        // LogoutException.HttpNetworkResult for an error reply, as the catch below expects.
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .client(OkHttpClient.Builder().cookieJar(AccountPlatformCookieJar(CookieManager.getInstance(), cookies)).build())
            .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
            .build().create(LogoutApiService::class.java)
        // Seeds a token so that its removal by the reply can be observed.
        cookies.setJWEOnLogin("token")
        // The reply empties jwe and sets a second cookie with a value. The assertions expect only
        // the emptied one to be listed for removal.
        server.enqueue(MockResponse().addHeader("Set-Cookie", "jwe=; Path=/").addHeader("Set-Cookie", "site=US-NJ; Path=/"))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":"AUTH-1","developerMessage":"not logged in"}"""))

        // The first argument becomes the provider segment of the path. LogoutInfo serializes to
        // source and reason, in that order.
        service.logout("7", LogoutInfo("casino-7", "Inactivity")).toResult()

        val request = server.takeRequest()
        assertEquals("POST /users/v1/providers/7/logouts", "${request.method} ${request.path}")
        assertEquals("""{"source":"casino-7","reason":"Inactivity"}""", request.body.readUtf8())
        assertEquals(listOf("jwe"), cookies.getCookiesToRemove())
        assertNull(cookies.getJWEToken())
        try {
            service.logout("7", LogoutInfo("casino-7", "ManualLogout")).toResult()
            fail("a refused logout throws")
        } catch (refused: LogoutException.HttpNetworkResult) {
            // The thrown message must include the HTTP status of the second queued reply.
            assertTrue(refused.message!!, refused.message!!.contains("401"))
        }
        server.shutdown()
    }

    @Test
    fun aSoftLogoutForInactivityRecordsItsReasonAndTellsTheUser() {
        val endpoint = Endpoint(clearedCookies = listOf("jwe"))

        val result = logout(endpoint, LogoutType.Soft(reason = SoftLogoutReason.Inactivity))

        // Success carries the cookie names the fake put into the shared repository.
        assertEquals(LogoutResult.Success(listOf("jwe")), result)
        assertEquals(listOf<SoftLogoutReason?>(SoftLogoutReason.Inactivity), endpoint.sent)
        assertEquals(SoftLogoutReason.Inactivity, endpoint.saved)
        // The text comes from the application's resources through DefaultLogoutResourceRepository,
        // not from the test.
        assertEquals(listOf("Logged Out" to "You were logged out due to inactivity."), shown)
    }

    @Test
    fun hardFailedOrUnexplainedLogoutsRecordAndShowNothing() {
        val hard = Endpoint(clearedCookies = emptyList())
        assertEquals(LogoutResult.Success(emptyList()), logout(hard, LogoutType.Hard()))
        assertEquals(listOf<SoftLogoutReason?>(null), hard.sent)

        // When logout throws, the use case returns Failure and records no reason.
        val refused = Endpoint(failure = LogoutException.HttpNetworkResult("401"))
        assertTrue(logout(refused, LogoutType.Soft(reason = SoftLogoutReason.DifferentDeviceLogin)) is LogoutResult.Failure)
        assertNull(refused.saved)

        val playTime = Endpoint(clearedCookies = emptyList())
        // The play-time reason is recorded like inactivity but, unlike it, produces no message.
        logout(playTime, LogoutType.Soft(reason = SoftLogoutReason.PlayTimeLimitReached))
        assertEquals(SoftLogoutReason.PlayTimeLimitReached, playTime.saved)
        // shown covers all three logouts in this test, so none of the hard, refused or play-time
        // cases showed anything.
        assertEquals(emptyList<Pair<String, String>>(), shown)
    }

    @Test
    fun aLogoutAnsweredWithoutCookiesStillCompletes() {
        // OkHttp calls the cookie jar only for responses that set cookies, so the jar never reports a list here.
        assertEquals(LogoutResult.Success(emptyList()), logout(Endpoint(), LogoutType.Hard()))
    }
}
