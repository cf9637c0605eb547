/*
 * Shows a home screen with a tab bar above a navigation host that has one route per tab. Tab items
 * are built from the given tabs and share one nav controller. Clicking a tab navigates to its
 * route, and the current back-stack route decides which tab is highlighted.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.jalvolia.gaming.common.navigation.rememberGamingNavHostController
import com.jalvolia.gaming.common.ui.SecondaryTabStyle
import com.jalvolia.gaming.common.ui.TabItem
import com.jalvolia.gaming.common.ui.Tabs
import androidx.compose.ui.Modifier

@Composable
fun HomePage(networkBarTabs: List<NetworkingBarTab>, startDestination: String) {
    val navController = rememberGamingNavHostController()
    // Read as state, so each navigation change recomposes the page and moves the selection.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    val tabStyle = SecondaryTabStyle
    val tabData = createTabItems(networkBarTabs, navController)

    Column(Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)) {
        // With one tab or none, no bar is drawn and only the host is shown.
        if (networkBarTabs.size > 1)
            // indexOfFirst gives -1 when no tab route matches, for example before the back stack
            // has an entry.
            Tabs(
                tabItems = tabData,
                style = tabStyle,
                selectedTabIndex = networkBarTabs.indexOfFirst { it.navRoute == currentRoute },
            )
        NavHost(navController, startDestination = startDestination) {
            // A route is registered only for items with a non-null navRoute, and the item is
            // passed to its content.
            tabData.forEach { tab ->
                tab.navRoute?.let { navRoute ->
                    composable(navRoute) { tab.content?.let { it(tab) } }
                }
            }
        }
    }
}

private fun createTabItems(
    tabs: List<NetworkingBarTab>,
    navController: NavHostController
): List<TabItem> {
    return tabs.map { tab ->
        TabItem(
            title = tab.title,
            navRoute = tab.navRoute,
            onClick = {
                navController.navigate(tab.navRoute) {
                    // Popping to the graph's start route and saving state keeps one copy of each
                    // tab. launchSingleTop and restoreState are set only when that route is
                    // non-null.
                    navController.graph.startDestinationRoute?.let { screenRoute ->
                        popUpTo(screenRoute) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                }
            },
            content = { tab.content() },
        )
    }
}
