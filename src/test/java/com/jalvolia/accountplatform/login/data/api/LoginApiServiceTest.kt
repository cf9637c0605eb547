/*
 * Sends login v4 requests through a Retrofit service to a local mock HTTP server, using the
 * platform cookie jar, and checks both the request that goes out and the result its reply maps to.
 * Two replies are queued and served first in, first out, so each loginV4 call gets the next one:
 * first a cookie-setting empty body, then an error with a strong-auth key. The CookieRepository
 * handed to the jar is where the first reply's "jwe" cookie is read back.
 */
package com.jalvolia.accountplatform.login.data.api

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.cookie.AccountPlatformCookieJar
import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.login.data.api.contract.LoginCommandV4
import com.jalvolia.accountplatform.login.data.mapper.toCommand
import com.jalvolia.accountplatform.login.data.mapper.toResult
import com.jalvolia.accountplatform.login.domain.model.Challenge
import com.jalvolia.accountplatform.login.domain.model.ChallengeType
import com.jalvolia.accountplatform.login.domain.model.LoginErrorCode
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
@Config(application = Application::class)
class LoginApiServiceTest {

    @Test
    fun aBiometricLoginIsAcceptedByTheJweCookieOrAnsweredWithAStrongAuthChallenge() = runBlocking {
        val server = MockWebServer()
        val cookies = CookieRepository()
        // The jar wraps the platform CookieManager and the test's repository, so a Set-Cookie
        // header in a reply reaches the store that getJWEToken reads.
        val service = Retrofit.Builder().baseUrl(server.url("/"))
            .client(OkHttpClient.Builder().cookieJar(AccountPlatformCookieJar(CookieManager.getInstance(), cookies)).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(LoginApiService::class.java)
        // An empty JSON object must map to a result with no status. The cookie header is what the
        // token assertion below depends on.
        server.enqueue(MockResponse().setBody("{}").addHeader("Set-Cookie", "jwe=token-1; Path=/"))
        server.enqueue(MockResponse().setBody("""{"responseStatus":{"errorCode":"USR-507","message":"verify"},"strongAuthInitializationKey":"init-1"}"""))
        // No login method is passed to this command, yet the body check below expects loginMethod
        // "biometrics". The challenge's solution string must reappear unchanged in the request
        // body.
        val command = LoginCommandV4("ann", "secret", "jalvolia", Challenge(ChallengeType.HASH_CASH_SHA256, "11", "1:11:ann").toCommand())

        val accepted = service.loginV4("jalvolia", command, "sensor-123").toResult()

        val request = server.takeRequest()
        assertEquals("POST /users/v4/providers/jalvolia/logins", "${request.method} ${request.path}")
        // The third argument of loginV4 is sent as the X-acf-sensor-data header.
        assertEquals("sensor-123", request.getHeader("X-acf-sensor-data"))
        val body = request.body.readUtf8()
        // The body is passed as the assertion message, so a failed check prints the whole
        // serialized command.
        assertTrue(body, body.contains(""""challengeResponse":{"solution":"1:11:ann","type":"HashCashSha256"}""") && body.contains(""""loginMethod":"biometrics""""))
        assertNull(accepted.status)
        assertEquals("token-1", cookies.getJWEToken())

        // This call takes the second queued reply. It sends no sensor data and clears the
        // strong-auth key on a copy of the command.
        val challenged = service.loginV4("jalvolia", command.copy(strongAuthInitializationKey = null), null).toResult()
        assertEquals(LoginErrorCode.STRONG_AUTH_REQUIRED, challenged.status?.code)
        assertEquals("init-1", challenged.strongAuthInitializationKey)
        server.shutdown()
    }
}
