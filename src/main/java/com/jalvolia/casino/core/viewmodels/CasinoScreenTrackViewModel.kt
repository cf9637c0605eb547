package com.jalvolia.casino.core.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ViewModel for tracking the casino standalone screens
 */

class CasinoScreenTrackViewModel(
    private val casinoTrackingCoordinator: ICasinoTrackingCoordinator,
    private val casinoFeatureAnalyticsBuilder: CasinoFeatureAnalyticsBuilder
) : ViewModel() {

    companion object {
        // Screen properties
        private const val PROP_SCREEN = "Screen"
        private const val PROP_CASINO_LOBBY_INSTANCE_GUID = "CasinoLobbyInstanceGuid"
    }

    private val jobs: MutableMap<String, Job> = mutableMapOf()

    /**
     * Observes back stack changes from the NavController and tracks
     * started screens and dialog destinations. A previous observer
     * registered under the same key is cancelled.
     */
    fun observeScreenEvents(key: String, navController: NavController) {
        // Cancel before replacing, otherwise two collectors for the same key would both track
        // every screen.
        jobs[key]?.cancel()
        jobs[key] = viewModelScope.launch(Dispatchers.Default) {
            // collectLatest drops handling of an entry once a newer back stack entry arrives.
            navController.currentBackStackEntryFlow.collectLatest { backStackEntry ->
                when {
                    // Only entries at least STARTED when emitted are tracked. Dialog destinations
                    // below are tracked in any lifecycle state.
                    backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
                        //Track full screens on start
                        val route = backStackEntry.destination.route
                        // Query arguments are stripped so one screen gives one name:
                        // "game/details?id=5" becomes "game/details". A null route is reported as
                        // "Unknown".
                        trackStandaloneScreen(route?.substringBefore('?') ?: "Unknown")
                    }
                    backStackEntry.destination.navigatorName.equals("dialog", ignoreCase = true) -> {
                        //Track dialogs always
                        val route = backStackEntry.destination.route
                        trackStandaloneScreen(route?.substringBefore('?') ?: "Unknown")
                    }
                    else -> {
                        //noop
                    }
                }
            }
        }
    }

    /**
     * Track a standalone casino screen
     * 
     * @param screenName The name of the screen being viewed
     */
    fun trackStandaloneScreen(screenName: String) {
        val properties = mutableMapOf<String, Any>(
            "Page" to screenName
        )
        
        // Add lobby instance guid if it exists
        casinoFeatureAnalyticsBuilder.getCasinoLobbyInstanceGuidSafe()?.let {
            // Added only when non-null, since the map's values are non-nullable Any.
            properties[PROP_CASINO_LOBBY_INSTANCE_GUID] = it
        }
        
        // Track the screen view with ping
        casinoTrackingCoordinator.trackEventWithPing(
            PROP_SCREEN,
            properties
        )
    }
}
