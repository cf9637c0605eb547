/*
 * Drives BottomNavViewModel through bottom-tab taps and checks which callback each tap picks and
 * what tracking event it sends. model() builds the view model with three collaborators: a product
 * config that enables leaderboards, a feature-flag provider that answers isEnabled from the
 * mutable enabled set, and a TrackingCoordinator whose single manager copies each event's props
 * into tracked. tap passes fixed values for the other arguments and three callbacks that append to
 * actions, so actions records the order of calls.
 */
package com.jalvolia.casino.viewmodel.lobby

import android.app.Application
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J9: bottom-nav tab taps through BottomNavViewModel as the component builds it (BottomNavViewModel_Factory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavViewModelTest {
    private val tracked = mutableListOf<Map<String, Any>>()
    private val tracking = TrackingCoordinator().apply {
        registerTrackingManager(object : TrackingManager {
            // Each event is cast to OmnomEvent, so any other event type makes the test throw.
            override fun trackEvent(event: Event) { tracked += (event as OmnomEvent).props }
        })
    }
    /**
     * Both jackpot flags start on; removing either one before model() hides the jackpots tab.
     */
    private val enabled = mutableSetOf(FeatureFlag.MJPG_JackpotHub, FeatureFlag.Casino_Multi_Jackpot_Enabled)
    private val actions = mutableListOf<String>()

    private fun model() = BottomNavViewModel_Factory.newInstance(
        fake<ProductConfigProvider> { name, _ -> if (name == "isCasinoLeaderboardEnabled") true else null },
        fake<FeatureFlagProvider> { name, args -> if (name == "isEnabled") args[0] in enabled else null },
        tracking)

    /**
     * Each callback appends a distinct entry; the third one includes the tapped route, so
     * selections of different tabs can be told apart.
     */
    private fun BottomNavViewModel.tap(route: String, name: String) = userClickedBottomTab(route, name, "casino_home", null,
        { actions += "home" }, { actions += "jackpots" }, { actions += "select:$route" })

    @Test
    fun aTapIsTrackedThenRoutedToItsTab() {
        val model = model()
        // With leaderboards enabled and both jackpot flags on, the initial state shows both tabs.
        assertEquals(BottomNavViewState(showLeaderboardsTab = true, showJackpotsTab = true), model.store.state)
        model.tap("jackpots_bottom_nav_unselected", "Jackpots")
        model.tap("casino_home", "Home")
        model.tap("leaderboards", "Leaderboards")

        // A jackpots tap calls only the jackpots callback. The home tap selects its route and then
        // calls home. The leaderboards tap only selects.
        assertEquals(listOf("jackpots", "select:casino_home", "home", "select:leaderboards"), actions)
        // One event per tap, in tap order, with the tab name as its Component.
        assertEquals(listOf("Jackpots", "Home", "Leaderboards"), tracked.map { it["Component"] })
        assertEquals(mapOf("dk_etsdk_event" to "Tap", "ContextType" to "NavigationBar", "Text" to "Jackpots", "Type" to "BottomNavTap"),
            tracked[0].filterKeys { it in setOf("dk_etsdk_event", "ContextType", "Text", "Type") })
    }

    @Test
    fun withEitherJackpotFlagOffTheTabIsHiddenAndEveryTapOnlySelects() {
        enabled -= FeatureFlag.MJPG_JackpotHub
        val model = model()
        // Restoring the flag after construction must not bring the tab back.
        enabled += FeatureFlag.MJPG_JackpotHub // read once, at construction
        assertEquals(false, model.store.state.showJackpotsTab)
        model.tap("jackpots_bottom_nav_selected", "Jackpots")
        model.tap("casino_home", "Home")
        // With the tab hidden, the jackpots tap only selects its route, and the home tap also only
        // selects, with no home callback.
        assertEquals(listOf("select:jackpots_bottom_nav_selected", "select:casino_home"), actions)
        // Taps are still tracked, one event each, when the jackpots tab is hidden.
        assertEquals(2, tracked.size)
    }
}
