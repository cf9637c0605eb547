/*
 * Tests the promotion store against a local server that picks its answer by request path: paths
 * containing "/optin" get optInAnswer and every other path gets queryAnswer. Each test builds a
 * store from a fresh MpGraph, dispatches a view fetch, and waits until that view's state leaves
 * Loading. It then checks the request the server recorded and the state or promotions the store
 * exposes. The answers are mutable fields, so a test can replace one before fetching. The server
 * starts when the test instance is built and is shut down after each test.
 */
package com.jalvolia.marketingplatformsdk.promotion

import com.jalvolia.marketing.api.PromoOptIn
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.promotion
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.zone
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
class PromoStoreTest {
    /**
     * The opt-in answer reports promotion 7 with status 2. The opt-in test waits for that status
     * to appear in the store.
     */
    private var optInAnswer = MockResponse().setBody("""{"optedInPromotionIds":[7],"updatedPromotion":${promotion(7, statusId = 2)}}""")
    /**
     * The query answer has one zone holding promotions 7 and 8 in that order, so a fetched view is
     * expected to list ids [7, 8].
     */
    private var queryAnswer = MockResponse().setBody("""{"lastUpdatedTime":"2026-01-01T00:00:00Z","zones":[${zone("casino", promotion(7), promotion(8))}]}""")
    /**
     * The lambda reads the answer fields at each request, so reassigning queryAnswer before the
     * fetch changes what the server returns.
     */
    private val server = TunnelServer { request -> if (request.path!!.contains("/optin")) optInAnswer else queryAnswer }.start()

    @After
    fun tearDown() = server.shutdown()

    private val carousel = PromoQuery.Params(productName = "casino", zoneName = "NativeCarousel")

    /**
     * Returns the view's first state other than Loading. withTimeout fails the test if no such
     * state arrives within five seconds.
     */
    private fun fetched(store: PromoStore) = runBlocking {
        store.dispatch(PromoStore.Action.FetchView("lobby-carousel", carousel))
        withTimeout(5_000) { store.observePromoQueryState("lobby-carousel").first { it != PromoStore.PromoQueryState.Loading } }
    }

    @Test
    fun aViewsQueryIsAskedOfBlitzAndItsPromotionsAreHeldByTheStore() = runBlocking {
        val store = MpGraph().component.promoStore()

        val state = fetched(store)

        assertEquals(listOf(7, 8), (state as PromoStore.PromoQueryState.Available).promotionIds)
        // Request 0 is the query the fetch sent. Its body must carry the zone name from carousel.
        val request = server.awaitRequest(0)
        assertEquals("/api/promotions/v1/promotions/query?format=json", request.path)
        assertEquals("api.brandone.example", request.getHeader("Host"))
        assertTrue(request.body.readUtf8().contains("\"zoneName\":\"NativeCarousel\""))
        assertEquals(listOf(7, 8), store.observePromotions(listOf(7, 8)).first().map { it.promotionId })
    }

    @Test
    fun aFailedQueryLeavesTheViewUnavailableWithTheServersCode() {
        // A 500 answer whose error code is expected to come back as the failure reason's message,
        // with 500 as its HTTP code.
        queryAnswer = MockResponse().setResponseCode(500).setBody("""{"errorStatus":{"code":"BLTZ500","developerMessage":"down"}}""")

        val state = fetched(MpGraph().component.promoStore())

        val reason = (state as PromoStore.PromoQueryState.Unavailable).failureReason as PromoQuery.FailureReason.NetworkError
        assertEquals(500, reason.httpCode)
        assertEquals("BLTZ500", reason.message)
    }

    @Test
    fun optingInPostsTheCommandAndPutsTheUpdatedPromotionInTheStore() = runBlocking {
        // setJweCookie gives the graph the cookie that opt-in needs. The fetch comes first so that
        // promotion 7 is already in the store when the opt-in answer updates it.
        val graph = MpGraph().apply { setJweCookie() }
        val store = graph.component.promoStore()
        fetched(store)

        assertTrue(store.optIn(7, "NativeCarousel").isSuccess)

        val request = server.requests.single { it.path!!.contains("/optin") }
        assertEquals("/api/promotions/v2/promotions/7/optin?zoneName=NativeCarousel&format=json", request.path)
        // The store's copy of 7 turns to status 2 only after the opt-in answer is applied, so this
        // wait shows the updated promotion replaced the queried one.
        val updated = withTimeout(5_000) { store.observePromotions(listOf(7)).first { it.single().promotionV4.userData.statusId == 2 } }
        assertEquals(7, updated.single().promotionId)
    }

    @Test
    fun optInNeedsALoggedInUserWithAJweCookie() = runBlocking {
        // Two cases fail the same way: a logged-out user with a cookie, and a graph with its
        // default auth but no cookie. The Result's exception is the failure reason itself.
        val loggedOut = MpGraph(auth = kotlinx.coroutines.flow.MutableStateFlow(MPAuthEvent.LoggedOut)).apply { setJweCookie() }
        assertEquals(PromoOptIn.FailureReason.Unauthorized, loggedOut.component.promoStore().optIn(7, "Z").exceptionOrNull())
        val noCookie = MpGraph()
        assertEquals(PromoOptIn.FailureReason.Unauthorized, noCookie.component.promoStore().optIn(7, "Z").exceptionOrNull())
        // Neither refused opt-in may reach the server.
        assertTrue(server.requests.isEmpty())
    }
}
