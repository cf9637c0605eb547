/*
 * Mounts the promo carousel view model against TunnelServer, which answers zone queries and
 * opt-ins. Queries return zone "z" with promotions 7 and 8, and 7 reports status 2 once any opt-in
 * has been answered, otherwise 1. A test can override the opt-in answer or make queries fail with
 * 500. The tests collect the view model's opt-in effects and use idleMainUntil to let main-thread
 * work run until the expected state or effect shows up.
 */
package com.jalvolia.marketingplatformsdk.promocarousel

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.promotion
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.zone
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromoCarouselViewModelTest {
    /**
     * Set by the opt-in answer and read by later query answers, both on server threads.
     */
    @Volatile private var optedIn = false
    private var optInAnswer: MockResponse? = null
    private var failQueries = false
    private val server = TunnelServer { request ->
        if (request.path!!.contains("/optin")) {
            optedIn = true
            // By default the opt-in succeeds for 7 and returns it with status 2.
            optInAnswer ?: MockResponse().setBody("""{"optedInPromotionIds":[7],"updatedPromotion":${promotion(7, statusId = 2)}}""")
        } else if (failQueries) {
            MockResponse().setResponseCode(500)
        } else {
            // After an opt-in the refreshed query shows 7 as opted in (status 2); promotion 8
            // keeps the helper's default.
            val seven = promotion(7, statusId = if (optedIn) 2 else 1)
            MockResponse().setBody("""{"lastUpdatedTime":"2026-01-01T00:00:00Z","zones":[${zone("z", seven, promotion(8))}]}""")
        }
    }.start()

    @After
    fun tearDown() = server.shutdown()

    private fun mountedCarousel(): PromoCarouselViewModel {
        MpGraph().setJweCookie()
        val carousel = PromoCarouselViewModel.create()
        idleMainUntil { true }
        // The carousel's product appears twice, followed by the limit (5, asserted as "limit":5 in
        // the body) and the zone name.
        carousel.dispatch(PromoCarouselAction.OnCarouselMounted(MPProduct.Casino, MPProduct.Casino, 5, "NativeCarousel"))
        // Returns only after the first query has been answered successfully.
        idleMainUntil { carousel.getState().value.viewState == PromoViewState.SUCCESS }
        return carousel
    }

    /**
     * Effects are recorded from the moment this is called, on whichever thread emits them.
     */
    private fun PromoCarouselViewModel.effects() = CopyOnWriteArrayList<PromoOptEffect>().also { effects ->
        CoroutineScope(Dispatchers.Unconfined).launch { promoOptEffect.collect { effects.add(it) } }
    }

    @Test
    fun aMountedCarouselShowsTheZonesPromotionsAsCards() {
        val carousel = mountedCarousel()

        assertEquals(listOf(7, 8), carousel.getState().value.promos.items.map { it.promotionId })
        val body = server.awaitRequest(0).body.readUtf8()
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"zoneName\":\"NativeCarousel\"") && body.contains("\"limit\":5"))
    }

    @Test
    fun anOptInRefreshesTheCarouselSoTheNextQueryShowsThePromotionOptedIn() {
        val carousel = mountedCarousel()
        val effects = carousel.effects()

        carousel.dispatch(PromoCarouselAction.OnOptInInitiated(7, "casino://promo/7", null))

        idleMainUntil(stepMs = 20) { effects.isNotEmpty() }
        assertEquals(listOf(PromoOptEffect.Success(7, "casino://promo/7")), effects)
        idleMainUntil(stepMs = 20) { server.requests.size >= 3 }
        // The last path segment before the query string names each call; "/…/query?format=json"
        // gives "query". So the order is mount query, opt-in, refresh query.
        assertEquals(listOf("query", "optin", "query"), server.requests.map { it.path!!.substringBefore('?').substringAfterLast('/') })
        // The card shows status 2 only once the refresh query's answer has been applied.
        idleMainUntil(stepMs = 20) { carousel.getState().value.promos.items.first { it.promotionId == 7 }.statusId == 2 }
    }

    @Test
    fun aRefusedOptInIsReportedAndALoggedOutOptInAsksForLogin() {
        // A 400 with an error status must surface as the Ineligible failure.
        optInAnswer = MockResponse().setResponseCode(400).setBody("""{"errorStatus":{"code":"BLTZ445","developerMessage":"no"}}""")
        val carousel = mountedCarousel()
        val effects = carousel.effects()

        carousel.dispatch(PromoCarouselAction.OnOptInInitiated(7, null, null))
        idleMainUntil { effects.isNotEmpty() }
        assertEquals(PromoOptEffect.Failed.Ineligible, effects.single())

        // Without the cookie the user counts as logged out, so opting in to 8 asks for login and
        // names the carousel's zone.
        MpGraph.cookies.clearCookie()
        carousel.dispatch(PromoCarouselAction.OnOptInInitiated(8, null, null))
        idleMainUntil { effects.size == 2 }
        assertEquals(PromoOptEffect.RequiresAuth(8, "NativeCarousel"), effects[1])
    }

    @Test
    fun aFailedQueryShowsTheErrorState() {
        // No cookie is set here; only the query outcome matters.
        MpGraph()
        // Set after the graph is built but before mounting, so the first query gets a 500.
        failQueries = true
        val carousel = PromoCarouselViewModel.create()

        carousel.dispatch(PromoCarouselAction.OnCarouselMounted(MPProduct.Casino, MPProduct.Casino, 5, "NativeCarousel"))

        idleMainUntil { carousel.getState().value.viewState == PromoViewState.ERROR }
    }
}
