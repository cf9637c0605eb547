/*
 * Calls the logout service through NetworkResultAdapterFactory against a MockWebServer and checks
 * what each kind of answer becomes. A success carries body Unit and the response headers. An HTTP
 * error's parsed ErrorStatusResponse is null when the body is empty, is not JSON, or is JSON of
 * another shape. A failure holds the IOException when the server is gone.
 */
package com.jalvolia.networking.calladapter

import com.jalvolia.accountplatform.logout.core.exception.ErrorStatusResponse
import com.jalvolia.accountplatform.logout.data.api.LogoutApiService
import com.jalvolia.accountplatform.logout.data.api.model.LogoutInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkResultWithErrorTest {
    /**
     * Started at construction, because its URL is needed when the service is built below.
     */
    private val server = MockWebServer().apply { start() }

    /** A service of the app whose errors carry a body, behind the networking call adapter. */
    private val logout = Retrofit.Builder().baseUrl(server.url("/")).addCallAdapterFactory(NetworkResultAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create()).build().create(LogoutApiService::class.java)

    /**
     * The 10 s timeout turns a call that never completes into a test failure instead of a hung
     * run.
     */
    private fun call() = runBlocking { withTimeout(10_000) { logout.logout("7", LogoutInfo("app", "user")) } }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aSuccessCarriesTheBodyAndTheResponseHeaders() {
        server.enqueue(MockResponse().setHeader("X-Request-Id", "r1").setBody(""))

        val result = call()

        assertTrue(result.isSuccess)
        // Headers of the raw response can be read from a successful result.
        assertEquals("r1", result.responseHeaders()!!["X-Request-Id"])
        var body: Unit? = null
        // Only the success handler may run; each handler returns a result, so all three are
        // attached in one chain.
        result.onSuccess { body = it }.onHttpError { _, _ -> throw AssertionError() }.onFailure { throw AssertionError() }
        assertEquals(Unit, body)

        // A logout answered with no content (204) is a success too, not a call left waiting.
        server.enqueue(MockResponse().setResponseCode(204))
        assertTrue(call().isSuccess)
    }

    @Test
    fun anErrorStatusCarriesItsParsedBodyOrNoneWhenTheBodyIsEmptyOrUnreadable() {
        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"code":"LOGOUT-9","developerMessage":"already out"}"""))
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setResponseCode(502).setBody("<html>bad gateway</html>"))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""["not","an","error object"]"""))

        // The four queued answers are used in order by the four calls; a JSON object with code and
        // developerMessage is parsed, and the others give null with their status.
        assertEquals(ErrorStatusResponse("LOGOUT-9", "already out") to 409, call().httpErrorOrNull())
        assertEquals(null to 503, call().httpErrorOrNull())
        assertEquals(null to 502, call().httpErrorOrNull())
        // JSON of another shape (Gson's JsonSyntaxException, not an IOException): no body, and no call left waiting.
        assertEquals(null to 500, call().httpErrorOrNull())
    }

    @Test
    fun anErrorStatusWithoutABodyReachesTheHttpErrorActionWithNoBody() {
        server.enqueue(MockResponse().setResponseCode(503))
        var seen: Pair<String, Int>? = null

        call().onHttpError { error, code -> seen = error.toString() to code }

        // The handler still runs for an error with no body, and it receives null as the error.
        assertEquals("null" to 503, seen)
    }

    @Test
    fun anUnreachableServerIsAFailureWithItsException() {
        server.shutdown()

        val result = call()

        assertTrue(result.isFailure)
        // The connection failure is kept as the exception, and there is no HTTP status.
        assertTrue(result.exceptionOrNull() is java.io.IOException)
        assertNull(result.httpErrorOrNull())
    }
}
