/*
 * Opens the promo detail view model on a promotion URL and plays the page's side of its web
 * bridge. No server is started: the tests only read the web configuration the view model builds
 * and push JSON messages into its message dispatcher. They then check the messages it emits and
 * its state afterwards. A close with redirect must emit the redirect and reset the state to its
 * defaults, and a plain close must emit Close and clear the web view URL.
 */
package com.jalvolia.marketingplatformsdk.promodetail

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.ClosePromoDetailRedirect
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.state.PromoDetailModalState
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromoDetailViewModelTest {
    /**
     * Only compared against the URL in the built configuration.
     */
    private val url = URL("https://casino.brandalpha.example/promotions/7")

    private fun openedDetail(): Pair<PromoDetailViewModel, MutableList<PromoDetailMessage>> {
        MpGraph()
        val detail = PromoDetailViewModel.create()
        val messages = CopyOnWriteArrayList<PromoDetailMessage>()
        // The collector is attached before the page is opened, so it is in place for every message
        // the tests send.
        CoroutineScope(Dispatchers.Unconfined).launch { detail.webViewMessageEffectFlow.collect { messages.add(it) } }
        detail.dispatch(PromoDetailModalAction.OnOpenWebView(url, MPProduct.Casino))
        // The configuration appears once the open action has been handled on the main thread.
        idleMainUntil { detail.state.value.webConfiguration != null }
        return detail to messages
    }

    /**
     * Builds the bridge envelope: payload is quoted as a JSON string, so "{}" becomes
     * "payloadJson":"{}". The second dispatch argument is passed as null.
     */
    private fun PromoDetailViewModel.pageSends(name: String, payload: String) =
        state.value.webConfiguration!!.messageDispatcher.dispatch("""{"name":"$name","payloadJson":${org.json.JSONObject.quote(payload)}}""", null)

    @Test
    fun theDetailOpensThePromotionsPageWithTheBridgeAndItsRedirectClosesIt() {
        val (detail, messages) = openedDetail()
        val configuration = detail.state.value.webConfiguration!!
        assertEquals(url.toString(), configuration.url)

        detail.pageSends("CLOSE_PROMO_DETAILS_REDIRECT", """{"title":"Play","webRedirectLink":"https://x.example","mobileRedirectLink":"casino://game/1"}""")

        idleMainUntil { messages.isNotEmpty() }
        assertEquals(PromoDetailMessage.CloseRedirect(ClosePromoDetailRedirect("Play", "https://x.example", "casino://game/1")), messages.single())
        // After the redirect the state matches a freshly built default state.
        assertEquals(PromoDetailModalState(), detail.state.value)
    }

    @Test
    fun aPlainCloseFromThePageEndsTheDetail() {
        val (detail, messages) = openedDetail()

        detail.pageSends("CLOSE_PROMO_DETAILS", "{}")

        idleMainUntil { messages.isNotEmpty() }
        assertEquals(PromoDetailMessage.Close, messages.single())
        assertEquals(null, detail.state.value.webViewUrl)
    }
}
