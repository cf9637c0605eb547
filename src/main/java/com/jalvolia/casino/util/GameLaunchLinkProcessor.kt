package com.jalvolia.casino.util

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.CasinoHomeViewModel
import com.jalvolia.util.unwrap

/**
 * Processes a game launch deep link and forwards the launch request to CasinoHomeViewModel.
 *
 * Extracts launch parameters (e.g., gameGuid, launchType) from the matched route arguments and delegates the navigation/launch flow to the shared casino ViewModel. After processing, the entry's saved state marks the link handled to avoid repeated handling and popping the back stack if necessary.
 *
 * @param navStackEntry The matched back stack entry containing route arguments.
 * @param gameHost Whether the entry is from a game host and should pop the back stack after processing.
 * @return True if the entry's arguments contain a game GUID, false otherwise.
 */
@Composable
fun processGameLaunchLink(
    navStackEntry: NavBackStackEntry,
    navController: NavController? = null,
    gameHost: Boolean = false
): Boolean {
    // NavController keeps the launching intent under this argument key; without it there is no
    // link to process.
    val intent = navStackEntry.arguments?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")
    val deepLink = intent?.data ?: return false
    // Links with the "game" host are handled only when called as the game host.
    if(!gameHost && deepLink.host == "game") return false
    // A link must carry a launchType argument or have "direct" (any case) as its first path
    // segment.
    if (navStackEntry.arguments?.getString("launchType").isNullOrBlank()
        && data@ (deepLink.pathSegments.firstOrNull()?.equals("direct", ignoreCase = true) != true))
        return false

    // The effect leaves the arguments as matched, so the result reflects the entry as matched.
    val hasGameGuid = navStackEntry.arguments?.containsKey("gameGuid") ?: false

    val model: CasinoHomeViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current.unwrap())
    // Keyed on Unit, so the launch runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
            val gameGuid =
                navStackEntry.arguments?.getString("gameGuid")
            if (!gameGuid.isNullOrBlank() && !navStackEntry.savedStateHandle.contains("launched")) {
                val launchType =
                    navStackEntry.arguments?.getString("launchType")
                model.processGameLaunchDeepLink(gameGuid, launchType, deepLink)
                // Marking the entry's saved state stops a later pass from launching the same game again.
                navStackEntry.savedStateHandle["launched"] = true
            }
        if (gameHost) {
            // Runs even when no game GUID was found.
            navController?.popBackStack(route = navStackEntry.destination.route ?: "", inclusive = true) ?: Unit
        }
    }
    return hasGameGuid
}
