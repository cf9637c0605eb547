/*
 * Builds a middleware that hands the link of each MailToAction to the MailToDispatcher; other
 * actions get no handling here.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.core.redux.action.MailToAction
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher

/**
 * State is unconstrained, so the same factory fits any store.
 */
internal fun <State> createMailToMiddleware(
    mailToDispatcher: MailToDispatcher
): (Store<State>) -> (next: (Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, _, action ->
    if (action is MailToAction) {
        mailToDispatcher.launchMailToLink(action.link)
    }
}
