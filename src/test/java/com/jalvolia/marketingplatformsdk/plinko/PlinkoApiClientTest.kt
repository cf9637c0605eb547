/*
 * Calls the Plinko client directly against TunnelServer. POSTs get an opt-in answer with a
 * redirect deep link, and every other request gets one pre-registration bonus offer. Each test
 * builds an MpGraph with a chosen auth state and the "nj" site experience, then checks the result
 * together with the recorded path and body. A logged-out call must return before anything reaches
 * the server.
 */
package com.jalvolia.marketingplatformsdk.plinko

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlinkoApiClientTest {
    private val optInAnswer = MockResponse().setBody("""{"redirectDeepLink":"casino://promos/55","redirectUrl":null}""")
    /**
     * Anything that is not a POST, here the pre-registration GET, gets the offers body.
     */
    private val server = TunnelServer { request ->
        if (request.method == "POST") optInAnswer
        else MockResponse().setBody(
            """{"simpleBonusOffers":[{"bonusOfferId":1,"offerCopy":"Get 100","shortOfferCopy":"100 bonus","offerRedeemedCopy":"",
               "legalText":"","forceShowLegalText":false}],"errorStatus":{"code":"","developerMessage":""}}"""
        )
    }.start()

    @After
    fun tearDown() = server.shutdown()

    private fun plinko(auth: MPAuthEvent = MPAuthEvent.LoggedIn("user-1")): Plinko {
        // The graph is built and not kept; the client created next still picks up its auth and
        // site, as the /sites/nj paths and the logged-out case show.
        MpGraph(auth = MutableStateFlow(auth), siteExperience = MutableStateFlow(SiteExperience("nj")))
        return PlinkoApiClient().plinko()
    }

    @Test
    fun anExternalOptInLinkPostsToPlinkoAndGivesBackItsRedirect() = runBlocking {
        // "55" is the promotion id, and it shows up as the /optin/55 path segment.
        val result = plinko().externalOptIn("55")

        // The null second value mirrors the null redirectUrl in the answer.
        assertEquals(ExternalOptInResult.Success("casino://promos/55", null), result)
        val request = server.awaitRequest(0)
        assertEquals("/sites/nj/optin/55/native?format=json", request.path)
        // The POST body names the app and its version.
        assertEquals("""{"appName":"Casino","appVersion":"default"}""", request.body.readUtf8())
    }

    @Test
    fun preRegistrationOffersAreFetchedForTheSiteExperience() = runBlocking {
        val offers = plinko().preRegBonusOffers()

        // The !! makes a null result fail the test here.
        assertEquals("100 bonus", offers!!.simpleBonusOffers.first().shortOfferCopy)
        assertEquals("/sites/nj/bonusoffers/v1/preregbonusoffers?format=json", server.awaitRequest(0).path)
    }

    @Test
    fun aLoggedOutUserIsTurnedAwayBeforeAnyRequest() = runBlocking {
        assertEquals(ExternalOptInResult.Failure.UserNotLoggedIn, plinko(MPAuthEvent.LoggedOut).externalOptIn("55"))
        // An empty record means the client turned the call away without sending any request.
        assertTrue(server.requests.isEmpty())
    }
}
