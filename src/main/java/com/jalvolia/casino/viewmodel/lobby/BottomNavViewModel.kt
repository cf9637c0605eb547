/*
 * Decides which bottom navigation tabs are visible and routes tab taps. Two feature flags and a
 * product config check are read once, at construction, into a store whose reducer returns its
 * input, so the visibility state never changes afterward. Each tap is tracked first and then
 * handed to callbacks supplied by the caller. With both jackpot flags on, jackpot routes call the
 * jackpot callback instead of changing the selected tab. With either flag off, every tap only
 * changes the selected tab.
 */
package com.jalvolia.casino.viewmodel.lobby

import androidx.lifecycle.ViewModel
import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class BottomNavViewModel(
    productConfigProvider: ProductConfigProvider,
    featureFlagProvider: FeatureFlagProvider,
    private val trackingCoordinator: TrackingCoordinator
) : ViewModel() {

    val store: Store<BottomNavViewState>

    /**
     * Both flags are read once at construction, so a flag change later in this ViewModel's life is
     * not seen.
     */
    private val isJackpotHubEnabled =
        featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotHub)

    private val isMultiJackpotEnabled =
        featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)

    init {
        // Both flags must be on: with the hub enabled but multi-jackpot disabled, this is false
        // and the tab stays hidden.
        val showJackpotsTab = isJackpotHubEnabled && isMultiJackpotEnabled
        // The reducer ignores all actions; the state stays as created here.
        store = createStore(
            { state: BottomNavViewState, _: Action -> state },
            BottomNavViewState(
                showLeaderboardsTab = productConfigProvider.isCasinoLeaderboardEnabled(),
                showJackpotsTab = showJackpotsTab
            )
        )
    }

    private fun trackUserClickedBottomTab(
        tabText: String
    ) {
        // The tab name fills both Component and Text, and Value is sent as an empty string.
        val event = OmnomEvent(
            OmnomRequiredProps(
                DkEventType.TRACK,
                "Tap"
            ),
            mapOf(
                "Component" to tabText,
                "ContextType" to "NavigationBar",
                "ElementType" to "Button",
                "Text" to tabText,
                "Value" to "",
                "Type" to "BottomNavTap"
            )
        )

        trackingCoordinator.trackEvent(event)
    }

    fun userClickedBottomTab(
        tabRoute: String,
        tabName: String,
        selectedTab: String,
        extra: String?,
        homeTabSelectedAction: () -> Unit,
        jackpotTabSelectedAction: () -> Unit,
        changeSelectedTabAction: () -> Unit
    ) {
        trackUserClickedBottomTab(tabName)
        // This is the same two-flag test as showJackpotsTab, so jackpot routing applies only when
        // that tab can be shown.
        if (isMultiJackpotEnabled && isJackpotHubEnabled) {
            when (tabRoute) {
                CasinoScreen.JackpotsBottomNavSelected.route,
                CasinoScreen.JackpotsBottomNavUnselected.route -> {
                    jackpotTabSelectedAction()
                }

                else -> {
                    changeSelectedTabAction()
                    // For the home route the selected tab changes first, and then
                    // homeTabSelectedAction runs.
                    if (tabRoute == CasinoScreen.HomePage.route) {
                        homeTabSelectedAction()
                    }
                }
            }
        } else {
            changeSelectedTabAction()
        }
    }
}
