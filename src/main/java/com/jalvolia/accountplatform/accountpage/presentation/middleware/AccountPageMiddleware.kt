/*
 * Turns two account page actions into analytics events, then forwards every action unchanged to
 * next. An authentication status action is tracked by its logged-in flag and a menu item click by
 * its item name; other actions are only forwarded.
 */
package com.jalvolia.accountplatform.accountpage.presentation.middleware

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageState
import com.jalvolia.redux.Action
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

fun accountPageMiddleware(
    trackingManager: TrackingManager
) = createMiddleware<AccountPageState>({ _, next: (Action) -> Unit, action: Action ->
    when (action) {
        is AccountPageAction.AuthenticationStatusAction -> {
            trackingManager.trackEvent(
                AccountPageAnalyticsBuilder.buildAuthenticationStatusEvent(
                    action.isAccountLoggedIn
                )
            )
        }
        is AccountPageAction.OnMenuItemClickAction -> {
            trackingManager.trackEvent(
                AccountPageAnalyticsBuilder.buildMenuItemClickEvent(action.menuItemName)
            )
        }
        else -> Unit
    }

    // Reached on every branch, so the event is sent before next sees the action.
    next(action)
})
