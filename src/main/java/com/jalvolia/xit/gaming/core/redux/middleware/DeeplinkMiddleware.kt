/*
 * Builds a middleware that launches the link of each DeeplinkAction through the given
 * DeeplinkDispatcher; other actions get no handling here.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.core.redux.action.DeeplinkAction
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher

internal fun <State> createDeeplinkMiddleware(
    deeplinkDispatcher: DeeplinkDispatcher
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, _, action ->
    if (action is DeeplinkAction) {
        // Runs once per DeeplinkAction, so repeated actions launch repeatedly.
        deeplinkDispatcher.launch(action.link)
    }
}
