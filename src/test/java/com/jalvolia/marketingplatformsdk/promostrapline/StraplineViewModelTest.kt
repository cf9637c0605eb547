/*
 * Builds strapline view models through their factory and loads them against TunnelServer. The
 * answer is 503 or a query answer shaped from the request body with promotion 7. One test uses the
 * default single-zone context. Another prefetches a whole page context first and checks that the
 * banner reads its view from that page's single query instead of sending its own. awaitLoaded
 * waits for any status other than IS_LOADING, so it returns on both success and error.
 */
package com.jalvolia.marketingplatformsdk.promostrapline

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.promotion
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.queryAnswer
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.LoadStatus
import com.jalvolia.marketingplatformsdk.promostrapline.StraplinePromo.defaultStraplinePromoContext
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.viewmodel.StraplineViewModel
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.viewmodel.StraplineViewModelFactory
import com.jalvolia.marketingplatformsdk.promotion.PromoContext
import com.jalvolia.marketingplatformsdk.promotion.viewmodel.PromoPageContextViewModel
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
class StraplineViewModelTest {
    private var failQueries = false
    private val server = TunnelServer { request ->
        if (failQueries) MockResponse().setResponseCode(503)
        else MockResponse().setBody(queryAnswer(request.body.clone().readUtf8(), promotion(7)))
    }.start()

    @After
    fun tearDown() = server.shutdown()

    private fun strapline(context: PromoContext, viewKey: String): StraplineViewModel =
        StraplineViewModelFactory(context, viewKey).create(StraplineViewModel::class.java)

    private fun StraplineViewModel.awaitLoaded() = idleMainUntil { state.value.loadStatus != LoadStatus.IS_LOADING }

    @Test
    fun theLobbyBannerShowsTheZonesPromotionFromTheStore() {
        MpGraph()
        // The default context for the product and zone; "lobby-strapline" is the key the banner
        // uses for its view.
        val banner = strapline(defaultStraplinePromoContext(MPProduct.Casino, "NativeStrapline"), "lobby-strapline")

        banner.awaitLoaded()

        assertEquals(LoadStatus.IS_SUCCESS, banner.state.value.loadStatus)
        assertEquals(listOf(7), banner.state.value.promos.items.map { it.promotionId })
        val body = server.awaitRequest(0).body.readUtf8()
        // The default strapline context asks for a single promotion.
        assertTrue(body, body.contains("\"zoneName\":\"NativeStrapline\"") && body.contains("\"limit\":1"))
    }

    @Test
    fun aPagePrefetchAsksForAllItsViewsAtOnceAndTheBannerReadsItsShare() {
        MpGraph()
        // A page with two views, "top" and "side"; "top" is limited to one promotion.
        val page = PromoContext.Page(
            "lobby",
            mapOf("top" to PromoContext.View(MPProduct.Casino, "NativeStrapline", promotionCount = 1), "side" to PromoContext.View(MPProduct.Casino, "NativeCarousel")),
        )
        // The page load is started before the banner exists, so the banner can take its result
        // from the page.
        PromoPageContextViewModel.factory().create(PromoPageContextViewModel::class.java).loadPage(page)
        val banner = strapline(page, "top")

        banner.awaitLoaded()

        assertEquals(listOf(7), banner.state.value.promos.items.map { it.promotionId })
        val body = server.awaitRequest(0).body.readUtf8()
        // Both views go in one body, identified by their map keys.
        assertTrue(body, body.contains("\"zoneIdentifierId\":\"top\"") && body.contains("\"zoneIdentifierId\":\"side\""))
        // A single recorded request shows the banner sent no query of its own.
        assertEquals(1, server.requests.size)
    }

    @Test
    fun aFailedQueryShowsTheBannersError() {
        // Set before the graph and the banner exist, so the first query already fails.
        failQueries = true
        MpGraph()

        val banner = strapline(defaultStraplinePromoContext(MPProduct.Casino, "NativeStrapline"), "lobby-strapline")

        banner.awaitLoaded()
        assertEquals(LoadStatus.IS_ERROR, banner.state.value.loadStatus)
    }
}
