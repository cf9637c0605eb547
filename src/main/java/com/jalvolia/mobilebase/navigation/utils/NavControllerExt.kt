package com.jalvolia.mobilebase.navigation.utils

import android.content.Intent
import android.os.Build
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

fun NavController.navigate(event: UiEvent.Navigate) {
    // New Relic instrumentation wraps this call at build time to record the navigation.
    navigate(event.route)
}

fun NavController.navigateUp(event: UiEvent.NavigateUp) {
    // Only a NavHostController is passed to the instrumented pop; other controllers pop directly.
    if (this !is NavHostController) {
        popBackStack()
    } else {
        NavigationController.popBackStack(this)
    }
}

private fun NavController.popBackOrNavigateTo(backStackEntry: NavBackStackEntry?, route: String) {
    if (backStackEntry != null) {
        // If we've been to this route already, we'll try to pop back to it
        val destinationRoute: String? = backStackEntry.destination.route
        // Falls back to the requested route when the entry's destination has no route.
        val popRoute = destinationRoute ?: route
        this.popBackStack(
            route = popRoute,
            inclusive = false,
        )
    } else {
        // If we haven't been to this route, we'll navigate directly to it
        this.navigate(route) {
            // The single-top and restore options are set only when the graph's start destination
            // has a route.
            if (this@popBackOrNavigateTo.graph.startDestinationRoute != null) {
                // Avoid multiple copies of the same destination
                launchSingleTop = true

                // Restore state
                restoreState = true
            }
        }
    }
}

// Navigates to the given route, popping the nav stack up to and including that route.
fun NavController.popUpTo(route: String) {
    // Example: with stack A, B, C, navigating to B pops B and C and then pushes B, leaving A, B.
    navigate(route) {
        popUpTo(route) {
            inclusive = true
        }
    }
}

/**
 * Navigate to a new route within the bottom tab view.
 *
 * This will try to restore either the last position of the bottom tab route
 * or the position that we've been to the route, if possible.
 */
fun NavController.switchBottomTab(event: UiEvent.BottomTabSwitch) {
    // Matches entries whose parent graph is the tab; lastOrNull picks the most recent one.
    val backStackEntry = currentBackStack.value.lastOrNull { entry ->
        entry.destination.parent?.route == event.route
    }

    popBackOrNavigateTo(backStackEntry = backStackEntry, route = event.route)
}

/**
 * Navigate to a new route within the bottom tab view.
 *
 * This will try to restore either the last position of the bottom tab route only.
 */
fun NavController.switchToSavedBottomTab(route: String, restoreScroll: Boolean, tabDestinations: Set<String>) {

    // Find the most recent back stack entry for this route or its parent graph
    val topNavEntry = currentBackStack.value.lastOrNull { entry ->
        entry.destination.parent?.route == route || entry.destination.route == route
    }
    if (restoreScroll && topNavEntry != null) {
        // Pop all the way to the bottom-tab start destination.
        val base = topNavEntry.destination.parent
        // Inside the tab's nested graph, this pops to that graph's start destination; otherwise it
        // pops to the entry itself.
        val popId = if (base?.route == route) base.startDestinationId else topNavEntry.destination.id

        // Go to the same position in the stack that we were last in on this route
        popBackStack(
            destinationId = popId,
            inclusive = false
        )
    } else if(topNavEntry != null) {
        // Else -> Pop to top of stack
        val nAvailableStack = currentBackStack.value.last()
        var hasTicketDetails = false

        // Start with last entry & move upwards until match found (for last nav route)
        var stackEntry = nAvailableStack

        // Walks down from the top entry and stops at the tab's entry, at a deep-link tab entry, or
        // at the bottom of the stack.
        while (true) {
            if (stackEntry.destination.route == topNavEntry.destination.route) {
                break
            }

            if (tabDestinations.contains(stackEntry.destination.route)) { // is target route
                // The deep link intent is read from the entry's arguments
                @Suppress("Deprecation")
                val d = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    stackEntry.arguments?.getParcelable(DEEPLINK_INTENT_KEY, Intent::class.java)
                } else {
                    stackEntry.arguments?.getParcelable<Intent>(DEEPLINK_INTENT_KEY)
                }
                // A null intent, data, scheme or path makes this false, because null == false is
                // false.
                val isValidSchemeIntent =
                    d?.data?.scheme?.startsWith("android-app") == false
                            && d?.data?.path?.startsWith("androidx.navigation") == false

                if (isValidSchemeIntent) {
                    hasTicketDetails = true
                    break
                }
            }

            val popIdx = currentBackStack.value.indexOf(stackEntry) - 1
            // Index 0 is the bottom of the stack, so the walk ends there.
            if (popIdx >=0)
                stackEntry = currentBackStack.value[popIdx]
            else break
        }

        // State is saved unless a tab entry opened through a deep link was found
        NavigationController.popBackStack(
            this,
            topNavEntry.destination.route ?: route,
            false,
            !hasTicketDetails
        )

    } else {
        // We haven't previously navigated to the route yet, so we'll navigate normally
        switchToSavedBottomTab(route)
    }
}

fun NavController.switchToSavedBottomTab(route: String) {
    // In the case where we haven't ever been to the route, we'll navigate normally
    this.navigate(route) {
        // Pop up to the start destination of the graph to
        // avoid building up a large stack of destinations
        // on the back stack as users select items
        popUpTo(this@switchToSavedBottomTab.graph.findStartDestination().id) {
            // Saving the popped tab's state lets restoreState bring it back on reselect.
            saveState = true
        }

        // Avoid multiple copies of the same destination
        launchSingleTop = true

        // Restore state when reselecting a previously selected item
        restoreState = true
    }
}

/**
 * This must equal the argument key NavController uses to store the launching deep-link intent.
 */
const val DEEPLINK_INTENT_KEY = "android-support-nav:controller:deepLinkIntent"
