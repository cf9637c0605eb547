/*
 * Builds a redux middleware that, after passing each action down the chain, reports every
 * NavigationActions action to the tracker with the NavController class name, current route, action
 * properties and route arguments, then logs the store and route.
 */
package com.jalvolia.mobilebase.navigation.redux.middleware

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Middleware that tracks [NavigationActions]
 */
fun trackingMiddleware(
    mbTracker: MbTracker
) = createMiddleware<NavigationState> { store, next, action ->
    next(action)

    if (action is NavigationActions) {
        val navController = store.state.navController
        val backStackEntry = navController?.currentBackStackEntry
        val route = backStackEntry?.destination
        // Prefixing argument names keeps them apart from the fixed store and route keys.
        val routeArguments = route?.arguments?.mapKeys { "argument-${it.key}" }
            ?.mapValues { it.value.toString() }

        // Later maps override earlier keys, so action properties can replace store and route, and
        // route arguments replace both; absent values become the string null.
        mbTracker.trackNavigationEvent(
            props = mapOf(
                "store" to (navController?.javaClass?.simpleName ?: null).toString(),
                "route" to route?.route.toString(),
            )
                .plus(action.toProps().toMap())
                .plus(routeArguments ?: emptyMap()),
            message = NavigationActionMessage(action.javaClass.simpleName)
        )
        logNavigation((navController?.javaClass?.simpleName ?: null).toString(), route?.route.toString())
    }
}

private fun logNavigation(storeName: String, routeName: String) {
    DkLog.i("TrackingMiddleware", "Navigate, store - $storeName, route - $routeName")
}
