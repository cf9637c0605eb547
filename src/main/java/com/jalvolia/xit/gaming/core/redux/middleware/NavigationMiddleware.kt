/*
 * Builds a middleware that forwards the navigation parameters of each NavigationAction to the
 * NavigationManager; no other action type triggers navigation here.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.core.navigation.NavigationManager
import com.jalvolia.xit.gaming.core.redux.action.NavigationAction

internal fun <State> createNavigationMiddleware(
    navigationManager: NavigationManager
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, _, action ->
    if (action is NavigationAction) {
        // Runs once per action, so two NavigationActions navigate twice.
        navigationManager.navigate(action.navigationParams)
    }
}
