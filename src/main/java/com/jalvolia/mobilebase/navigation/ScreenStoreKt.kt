package com.jalvolia.mobilebase.navigation

import z4.j_2

/**
 * Retrieves the display name of the current screen being viewed or "No Screen" if not available
 */
fun j_2.getCurrentScreen(): String {
    // Read once so the null check and the lookup use the same entry.
    val currentScreenEntry = this.currentBackStackEntry
    return if (currentScreenEntry != null) {
        ScreenStore.findScreenName(currentScreenEntry)
    } else {
        "No Screen"
    }
}
