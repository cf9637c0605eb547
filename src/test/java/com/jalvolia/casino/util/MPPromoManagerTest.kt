/*
 * Checks the process-wide MPPromoManager in three stages against a TunnelServer that records every
 * request. Promos are empty before the marketing platform is set up. After an MpGraph for "nj" is
 * made and initializeMarketingPlatformService runs, promos come from the server's bonus-offer
 * reply. Finally, the external opt-in provider posts an opt-in and returns its redirect. The
 * manager keeps its Plinko client in a static field, which tearDown closes and clears.
 */
package com.jalvolia.casino.util

import android.app.Application
import com.jalvolia.app.SiteExperience
import com.jalvolia.casino.di.AppModule
import com.jalvolia.casino.di.SdkModule
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient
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

/** J26's promo manager: the app's MPPromoManager (SdkModule's promo orchestration, AppModule's external opt-in) over the marketing SDK's Plinko. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MPPromoManagerTest {
    /**
     * POSTs get an opt-in reply with a deep link and no URL; every other request gets one bonus
     * offer.
     */
    private val server = TunnelServer { request ->
        if (request.method == "POST") MockResponse().setBody("""{"redirectDeepLink":"gnog://cs/promos/55","redirectUrl":null}""")
        else MockResponse().setBody("""{"simpleBonusOffers":[{"bonusOfferId":1,"offerCopy":"Get 100","shortOfferCopy":"100 bonus",
            "offerRedeemedCopy":"","legalText":"","forceShowLegalText":false}],"errorStatus":{"code":"","developerMessage":""}}""")
    }.start()
    /**
     * A reflective handle on the manager's static plinkoApiClient field; get and set pass null
     * because the field belongs to no instance.
     */
    private val client = MPPromoManager::class.java.getDeclaredField("plinkoApiClient").apply { isAccessible = true }

    /** The object's client is process-wide: closed and unset again, as before the mobile base set it up. */
    @After
    fun tearDown() {
        (client.get(null) as PlinkoApiClient?)?.close()
        // The client is closed before the field is cleared, and the server is shut down last.
        client.set(null, null)
        server.shutdown()
    }

    @Test
    fun promosAreEmptyUntilTheMarketingServiceIsSetUpThenComeFromPlinkoAndAnOptInGivesItsRedirect() = runBlocking {
        val promos = SdkModule.providesCasinoPromoManager()
        // Before setup no request is made: the server's log below holds only the two later calls.
        assertEquals(emptyList<String>(), promos.getPromos("nj"))

        MpGraph(siteExperience = MutableStateFlow(SiteExperience("nj"))) // MarketingPlatformSdk.initialize, then as MobileBaseSDK.initMPSDK:
        promos.initializeMarketingPlatformService()

        // The offer's short copy is used, not its full offerCopy.
        assertEquals(listOf("100 bonus"), promos.getPromos("nj"))
        // The opt-in result carries the POST reply's deep link and its null URL unchanged.
        assertEquals(ExternalOptInResult.Success("gnog://cs/promos/55", null), AppModule.providesExternalOptInProvider().externalOptIn("55"))
        // One GET for the site's pre-registration offers, then the opt-in POST for promotion 55,
        // both under the nj site path.
        assertEquals(listOf("/sites/nj/bonusoffers/v1/preregbonusoffers?format=json", "/sites/nj/optin/55/native?format=json"),
            server.requests.map { it.path })
    }
}
