/*
 * Checks how the rewards page view model builds its web page and reacts to events. A product
 * update makes it load a rewards micro frontend over https. Selecting the dynasty tab switches the
 * page's URL path to the loyalty status page. A second test counts emissions of the promotions
 * manager's refreshFlow. It shows that an UPDATE_PROMOTIONS message from the page and a change of
 * the graph's auth to LoggedOut each cause exactly one refresh.
 */
package com.jalvolia.marketingplatformsdk.rewards

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel.RewardsPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RewardsPageViewModelTest {
    /**
     * Gives an empty string while no configuration exists, so the endsWith checks simply stay
     * false until one is published.
     */
    private fun url(page: RewardsPageViewModel) = page.state.value.webConfiguration?.url.orEmpty()

    @Test
    fun theRewardsPageLoadsTheRewardCenterAndTheDynastyTabSwitchesTheMicroFrontend() {
        MpGraph()
        val page = RewardsPageViewModel.create()

        page.onAction(RewardsPageAction.OnProductUpdate(MPProduct.Casino))
        // The page is logged in with the default graph, which the assertion below relies on.
        idleMainUntil { url(page).endsWith("/mf/rewardcenter") }
        assertTrue(url(page), url(page).startsWith("https://"))
        assertTrue(page.state.value.isLoggedIn)

        page.onAction(RewardsPageAction.OnDynastySelected)
        idleMainUntil { url(page).endsWith("/mf/loyaltystatus") }
    }

    @Test
    fun anUpdateFromThePageAndALogoutEachRefreshEveryPromoView() {
        val graph = MpGraph()
        val refreshes = AtomicInteger()
        // With an Unconfined dispatcher, collection starts at once in the caller, so no refresh
        // emitted later is missed. The counter is atomic because emissions may arrive on other
        // threads.
        CoroutineScope(Dispatchers.Unconfined).launch { graph.component.promotionsManager().refreshFlow.collect { refreshes.incrementAndGet() } }
        val page = RewardsPageViewModel.create()
        page.onAction(RewardsPageAction.OnProductUpdate(MPProduct.Casino))
        // Waits for the configuration, because its messageDispatcher is what carries the page's
        // message.
        idleMainUntil { page.state.value.webConfiguration != null }

        // The message is the page's JSON envelope, with the payload as an escaped JSON string:
        // promotion id 7 and action 1. It is expected to cause the first refresh.
        page.state.value.webConfiguration!!.messageDispatcher
            .dispatch("""{"name":"UPDATE_PROMOTIONS","payloadJson":"{\"updatedPromotionId\":7,\"action\":1}"}""", null)
        idleMainUntil { refreshes.get() == 1 }

        // Logging out must both clear isLoggedIn and bring the refresh count to 2.
        graph.auth.value = MPAuthEvent.LoggedOut
        idleMainUntil { !page.state.value.isLoggedIn && refreshes.get() == 2 }
    }
}
