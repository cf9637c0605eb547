/*
 * Drives the casino LinkHandler over a MockWebServer-backed network kit and checks which deep
 * links it rewrites to the web-view route. The handler gets the attributions service on the kit's
 * api domain, and a mocked authentication manager whose state holds the kit's cookie jar. It also
 * gets the kit's tracking coordinator, an inert review manager and the brand config. handle()
 * parses a link and returns the rewritten uri as a string, or null. The contact-support case uses
 * the one queued response, and the host case must send no request.
 */
package com.jalvolia.casino.linkHandling

import android.app.Application
import android.net.Uri
import com.jalvolia.casino.CasinoNetworkKit
import com.jalvolia.casino.core.di.providers.BrandConfigProviderImpl
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.navigation.di.NavigationModule
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkHandlerTest {
    /**
     * Started at construction, so each test instance has its own server, shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    private val kit = CasinoNetworkKit(server)

    /** The casino link handler as AppModule.providesLinkHandlerSystem makes it, over the attributions service on the api domain. */
    private val links = LinkHandler(
        NavigationModule.providesAttributionsService(kit.networking, kit.api),
        RuntimeEnvironment.getApplication(),
        mock(AuthenticationManager::class.java).also {
            // Only stateFlow is stubbed; the mock's other members give Mockito's defaults.
            `when`(it.stateFlow).thenReturn(MutableStateFlow(AuthenticationState(kit.cookieJar, "https://www.samplebrandtest.com")))
        },
        kit.tracking.trackingCoordinator.value,
        object : IAppReviewManager {
            override fun openReview(force: Boolean) {}
            override val links = emptyList<String>()
        },
        BrandConfigProviderImpl(kit.brand),
    )

    /**
     * Null when the handler returns no uri for the link.
     */
    private fun handle(link: String) = links.handleLink(Uri.parse(link))?.toString()

    private fun webview(url: String) = "gnog://cs/webview/${URLEncoder.encode(url, "UTF-8")}?title=&appBarVariant=SECONDARY"

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theContactSupportLinkOpensTheTranslatedSupportPageInTheWebView() {
        server.enqueue(MockResponse().setBody("""{"url":"https://help.samplebrand.example/contact/"}"""))

        // The served url ends in a slash and the expected one does not, so the handler must drop
        // the trailing slash before building the web-view link.
        assertEquals(webview("https://help.samplebrand.example/contact"), handle("gnog://cs/contactus"))

        // The one recorded request must be the attributions lookup on the api host. Its query
        // carries the page, the app name, the version and the json format.
        val request = kit.sent.single().url
        assertEquals("api.samplebrandtest.com", request.host)
        assertEquals(listOf("https://help.samplebrand.example/", "csandroid", "5070001", "json"),
            listOf("url", "appname", "version", "format").map { request.queryParameter(it) })
    }

    @Test
    fun aLinkOnAnotherOfTheBrandsHostsIsMovedToTheCasinoHostAndOtherHostsAreKept() {
        // A link on another of the brand's hosts comes back as a web-view route on the casino
        // host, while a lobby link is returned unchanged.
        assertEquals(webview("https://www.samplebrand.com/promos"), handle("gnog://sb/web/https://www.samplebrand.com/promos"))
        assertEquals("gnog://game/lobby", handle("gnog://game/lobby"))
        // Neither link may reach the server.
        assertEquals(0, server.requestCount)
    }
}
