/*
 * Maps back stack entries to screen names, using translators added through addRouteName and
 * screens that DKScreen registers on construction.
 */
package com.jalvolia.mobilebase.navigation

import androidx.navigation.NavBackStackEntry

object ScreenStore {
    private const val ROUTE_PREFIX = "route-"
    private const val UNKNOWN_SCREEN = "Unknown Screen"
    const val NO_SCREEN = "No Screen"

    private val routes = mutableMapOf<String, DKScreen>()
    private val routeRegistrations = mutableMapOf<String, (NavBackStackEntry) -> String>()

    private fun buildRouteName(route: String): String {
        return ROUTE_PREFIX + route
    }

    fun addRouteName(route: String, routeTranslator: (NavBackStackEntry) -> String) {
        // A second call for the same route replaces the earlier translator.
        routeRegistrations[route] = routeTranslator
    }

    // A registered translator wins over the screen's own name; unknown routes get a prefixed name.
    fun findScreenName(entry: NavBackStackEntry): String {
        // Keys are route templates such as signup?q={query}; with no translator and no screen, foo
        // gives route-foo, and a null route gives Unknown Screen.
        return entry.destination.route?.let { route ->
            routeRegistrations.get(route)?.invoke(entry)
                ?: routes[route]?.getScreenName(entry)
                ?: buildRouteName(route)
        } ?: UNKNOWN_SCREEN
    }

    fun registerRoute(screen: DKScreen) {
        routes[screen.route] = screen
    }
}
