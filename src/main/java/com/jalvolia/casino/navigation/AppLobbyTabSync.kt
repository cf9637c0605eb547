package com.jalvolia.casino.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem

// Uses the route of the back-stack entry's destination to update the visible page title
// and the selected tab when that route belongs to one of the bottom nav items.
internal fun syncTabState(
    backStackEntry: NavBackStackEntry,
    items: List<BottomNavigationItem>,
    context: Context,
    tabbedPageTitle: MutableState<String>,
    selectedTab: MutableState<String>
) {
    // Routes that match no bottom nav item leave the previous title and selected tab unchanged.
    items.find { it.navRoute == backStackEntry.destination.route }?.let {
        // Tab-based: Sync title and tab
        tabbedPageTitle.value = it.topAppBarTitle.asString(context)
        // selectedTab holds the nav route, not the label, because the click handler compares
        // against navRoute values.
        selectedTab.value = it.navRoute
    }
}
