/*
 * Checks DashesService.getUserInfo behind NetworkResultAdapterFactory with plain Retrofit and a
 * MockWebServer. A JSON user becomes a success with BigDecimal balances, an error status becomes
 * an HTTP error carrying its code, and an unreachable server becomes a failure.
 */
package com.jalvolia.networking.profile

import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.networking.calladapter.getValue
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashesServiceTest {
    private val server = MockWebServer()
    private lateinit var service: DashesService

    @Before
    fun setUp() {
        // Started here rather than at construction, so each test gets a fresh server, which
        // tearDown shuts down.
        server.start()
        service = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(NetworkResultAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DashesService::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun userInfoOfTheCurrentUserIsParsedIntoASuccess() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"userId":7,"userKey":"k7","username":"ann","displayName":"Ann","emailAddress":"ann@example.com",
               "localeId":1,"avatarUrl":"","accountBalance":12.50,"profileAvatarUrl":"","frequentPlayerPoints":3,
               "accounts":[{"currencyCode":"USD","balance":12.50,"productBalance":10,"importableBalance":0,
               "promotionalAmount":2.5,"lockedFundsBalance":0}]}"""))

        val result = service.getUserInfo()

        // Without DkNetworking's domain defaults, the request has no prefix segment and no query.
        assertEquals("/dashes/v1/users/me/platforms/native/dashes/home", server.takeRequest().path)
        assertTrue(result.isSuccess)
        val user = result.getValue()!!
        assertEquals("ann", user.username)
        // compareTo ignores scale, so 12.50 matches the parsed value whatever scale it has.
        assertEquals(0, BigDecimal("12.50").compareTo(user.accounts.single().balance))
    }

    @Test
    fun anErrorStatusBecomesAnHttpErrorWithItsCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))

        // Passes an explicit user argument; the test relies only on the 404 response.
        val result = service.getUserInfo("someone")

        assertTrue(result.isHttpError)
        assertEquals(404, result.httpErrorOrNull())
        // An HTTP error has no value.
        assertNull(result.getValue())
    }

    @Test
    fun anUnreachableServerBecomesAFailure() = runBlocking {
        // Shutting the server down first makes the call fail when it connects.
        server.shutdown()

        val result = service.getUserInfo()

        assertTrue(result.isFailure)
        // A failure carries the exception that caused it.
        assertTrue(result.exceptionOrNull() != null)
    }
}
