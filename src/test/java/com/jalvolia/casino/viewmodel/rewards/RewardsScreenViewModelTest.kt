/*
 * Feeds RewardsScreenViewModel the rewards page's events and checks where each one lands: login
 * goes to the gate, redirects go to navigation, and crown redemption triggers a PPW refetch. The
 * view model sits on a real CasinoLobbyProviderImpl, built with a recording navigation, a gate
 * that records calls and answers true, and unconfined dispatchers. It also uses the refresh of a
 * PPWApp rule that records its server's requests.
 */
package com.jalvolia.casino.viewmodel.rewards

import android.app.Application
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.di.providers.CasinoLobbyProviderImpl_Factory
import com.jalvolia.casino.viewModel
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.marketingplatformsdk.core.event.RewardsPageEvent
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J26, the rewards tab: the app's RewardsScreenViewModel with the lobby provider and PPW refresh the component gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardsScreenViewModelTest {
    /**
     * As a rule, the PPWApp is set up and closed around each test without an explicit tearDown.
     */
    @get:Rule
    val app = PPWApp(true)

    /** Login asks for the login gate, a redirect with a link opens it (one without does nothing), redeemed crowns refetch the PPW. */
    @Test
    fun theRewardsPageEventsGateLoginFollowRedirectsAndRefetchThePPW() {
        val navigation = RecordingNavigation()
        val gate = Calls()
        // Dispatchers.Unconfined runs the provider's coroutines at once on the caller's thread, so
        // the gate and navigation calls are recorded by the time handleRewardsEvent returns.
        val lobby = CasinoLobbyProviderImpl_Factory.newInstance(JackpotsTestKit.appConfigManager("1.0"), navigation.manager, TrackingCoordinator(),
            fake<GamingGatedActionUtility>(gate) { _, _ -> true }, Dispatchers.Unconfined, CoroutineScope(Dispatchers.Unconfined))
        val viewModel = app.viewModels.viewModel { RewardsScreenViewModel_Factory.newInstance(lobby, app.refresh) }
        fun userInfoRequests() = app.requests.count { it.requestUrl!!.encodedPath.contains("/dashes/") }
        // Creating the view model already fetches the PPW once; this count is the baseline.
        awaitOnMain("the first PPW") { userInfoRequests() == 1 }

        viewModel.handleRewardsEvent(RewardsPageEvent.Login)
        viewModel.handleRewardsEvent(RewardsPageEvent.OnUserRedirect(promotionId = 7, mobileRedirectLink = "gnog://sb/promos/7"))
        viewModel.handleRewardsEvent(RewardsPageEvent.OnUserRedirect(mobileRedirectLink = null))
        viewModel.handleRewardsEvent(RewardsPageEvent.OnDeeplink("gnog://sb/ignored"))
        viewModel.handleRewardsEvent(RewardsPageEvent.OnDynastyHubCrownsRedeemed)

        assertEquals(1, gate.count { it.first.startsWith("requirePlayspan") }) // name carries the Duration mangling
        // Only the redirect with a link navigates; the redirect without one and the deep-link
        // event add nothing.
        assertEquals(listOf("gnog://sb/promos/7"), navigation.links())
        // Crown redemption makes the second user-info request.
        awaitOnMain("the PPW refetch") { userInfoRequests() == 2 }
    }
}
