/*
 * Tracks login and security menu item clicks by item name and forwards every action to next. It
 * matches LoginAndSecurityAction.OnMenuItemClickAction, not the AccountPageAction type used by the
 * other page middlewares, so clicks of that other type pass through untracked.
 */
package com.jalvolia.accountplatform.accountpage.presentation.middleware

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.presentation.action.LoginAndSecurityAction
import com.jalvolia.accountplatform.accountpage.presentation.state.LoginAndSecurityState
import com.jalvolia.redux.Action
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

fun loginAndSecurityPageMiddleware(
    trackingManager: TrackingManager
) = createMiddleware<LoginAndSecurityState>({ _, next: (Action) -> Unit, action: Action ->
    when (action) {
        is LoginAndSecurityAction.OnMenuItemClickAction -> {
            trackingManager.trackEvent(
                AccountPageAnalyticsBuilder.buildMenuItemClickEvent(action.menuItemName)
            )
        }
        else -> Unit
    }

    // Runs after tracking on every branch.
    next(action)
})
