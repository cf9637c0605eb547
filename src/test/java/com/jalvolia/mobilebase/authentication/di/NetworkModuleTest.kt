/*
 * Checks the refresh-credentials service that NetworkModule builds on DkNetworking. The service's
 * requests are received by the TunnelServer, which the test reads back with awaitRequest. Each
 * test sets [answer] to the response the server will give, calls refreshJwe, then inspects the
 * recorded request and the cookie jar. The jar comes from getInstance and is cleared every time a
 * test instance is built, so cookies saved in one test do not carry into the next.
 */
package com.jalvolia.mobilebase.authentication.di

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkModuleTest {
    /**
     * The server's lambda reads this field each time a request arrives, so a test can replace it
     * before making the call.
     */
    private var answer = MockResponse()
    /**
     * Started when the field initializes and shut down in tearDown after each test.
     */
    private val server = TunnelServer { answer }.start()
    private val cookies = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance()).apply { clearCookie() }
    /**
     * The URL the seeded cookie is parsed and saved against. Its host lies under the cookie's
     * Domain attribute, so Cookie.parse accepts the cookie instead of returning null.
     */
    private val site = "https://api.brandone.example/".toHttpUrl()

    /** The identity service as the app provides it, over DkNetworking with the app's cookie jar, reached by its real HTTPS URL. */
    private val service = BaseDomain("users", mapOf(Environment("prod") to { "https://api.brandone.example" })).let { domain ->
        NetworkModule().providesRefreshCredentialsService(DkNetworking(environment = object : DkNetworkingEnvironment {
            // Matches the key of the BaseDomain's URL map above.
            override val environment = Environment("prod")
            override val baseDomains = listOf(domain)
            override val userAgent = "Casino/1.0"
            override val converterFactory = GsonConverterFactory.create()
            override val callAdapterFactory = NetworkResultAdapterFactory()
            // This is the same jar the test seeds and reads back, so both the cookie sent and the
            // cookie received pass through it.
            override val cookieJar = cookies
            override val cache = null
            override val dns = null
            override val interceptors = emptyList<okhttp3.Interceptor>()
        }), domain)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun refreshingSendsTheSessionsJweAndKeepsTheOneTheServerSetsForTheWebToo() = runBlocking {
        // Seeds the session cookie that the refresh must send.
        cookies.saveCookies(site, listOf(Cookie.parse(site, "jwe=old.jwe.sig; Domain=brandone.example; Path=/")!!))
        // Answers with a replacement jwe for the same domain and path, so it replaces the seeded
        // cookie rather than adding a second one.
        answer = MockResponse().addHeader("Set-Cookie", "jwe=new.jwe.sig; Domain=brandone.example; Path=/").setBody("")

        assertTrue(service.refreshJwe().isSuccess)

        val request = server.awaitRequest(0)
        assertEquals("/users/v1/tokens/jws?format=json", request.path)
        // The jar holds only the jwe cookie, so the Cookie header carries just that one pair.
        assertEquals("jwe=old.jwe.sig", request.getHeader("Cookie"))
        // The value read back is the server's value, not the seeded one.
        assertEquals("new.jwe.sig", cookies.getCookie("https://api.brandone.example/", "jwe"))
    }

    @Test
    fun anExpiredSessionIsAnHttpError() = runBlocking {
        answer = MockResponse().setResponseCode(401)

        // The failure comes back as a value whose status is 401. refreshJwe does not throw for it.
        assertEquals(401, service.refreshJwe().httpErrorOrNull())
    }
}
