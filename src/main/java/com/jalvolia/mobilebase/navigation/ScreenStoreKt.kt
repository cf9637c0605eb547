package com.jalvolia.mobilebase.navigation

import androidx.navigation.NavController

/**
 * Retrieves the display name of the current screen being viewed or "No Screen" if not available
 */
fun NavController.getCurrentScreen(): String {
    // Read once so the null check and the lookup use the same entry.
    val currentScreenEntry = this.currentBackStackEntry
    return if (currentScreenEntry != null) {
        ScreenStore.findScreenName(currentScreenEntry)
    } else {
        "No Screen"
    }
}
