/*
 * Mounts the inline promo view model for one event id against TunnelServer. The answer is either
 * 503 or a query answer built from the request body with promotion 7. mountedInline waits for a
 * settled view state, so the same helper serves both the success test and the error test. The
 * success test checks that the zone name and the event filter were sent in the query.
 */
package com.jalvolia.marketingplatformsdk.promoinline

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.promotion
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.queryAnswer
import com.jalvolia.marketingplatformsdk.TunnelServer
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter
import com.jalvolia.marketingplatformsdk.promoinline.presentation.action.PromoInlineAction
import com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel.PromoInlineViewModel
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
class PromoInlineViewModelTest {
    private var failQueries = false
    private val server = TunnelServer { request ->
        if (failQueries) MockResponse().setResponseCode(503)
        else MockResponse().setBody(queryAnswer(request.body.clone().readUtf8(), promotion(7)))
    }.start()

    @After
    fun tearDown() = server.shutdown()

    private fun mountedInline(): PromoInlineViewModel {
        MpGraph()
        val inline = PromoInlineViewModel.create()
        // Product, promotion limit 3, a filter for event "e1", and the zone name.
        inline.dispatch(PromoInlineAction.OnInlineMounted(MPProduct.Casino, 3, InlineIdFilter(eventIds = listOf("e1")), "NativeInlinePromos"))
        // Waits until loading ends either way, so the caller sees SUCCESS or ERROR.
        idleMainUntil { inline.state.value.viewState != PromoViewState.NOT_MOUNTED && inline.state.value.viewState != PromoViewState.IS_LOADING }
        return inline
    }

    @Test
    fun anEventPagesInlinePromosAreAskedForByTheEventAndShown() {
        val inline = mountedInline()

        assertEquals(PromoViewState.SUCCESS, inline.state.value.viewState)
        assertEquals(listOf(7), inline.state.value.promos.items.map { it.promotionId })
        val body = server.awaitRequest(0).body.readUtf8()
        // The id filter is sent under inliningEntityIds, keyed by id type.
        assertTrue(body, body.contains("\"zoneName\":\"NativeInlinePromos\"") && body.contains("\"inliningEntityIds\":{\"eventIds\":[\"e1\"]}"))
    }

    @Test
    fun aFailedQueryShowsTheInlineError() {
        // Set before mounting so the only query fails.
        failQueries = true

        assertEquals(PromoViewState.ERROR, mountedInline().state.value.viewState)
    }
}
