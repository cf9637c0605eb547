/*
 * Tracks menu item clicks on the house rules page by item name, then forwards every action to next
 * unchanged, so this middleware observes actions but never alters or drops them.
 */
package com.jalvolia.accountplatform.accountpage.presentation.middleware

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.state.HouseRulesPageState
import com.jalvolia.redux.Action
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

fun houseRulesPageMiddleware(
    trackingManager: TrackingManager
) = createMiddleware<HouseRulesPageState>({ _, next: (Action) -> Unit, action: Action ->
    when (action) {
        is AccountPageAction.OnMenuItemClickAction -> {
            trackingManager.trackEvent(
                AccountPageAnalyticsBuilder.buildMenuItemClickEvent(action.menuItemName)
            )
        }
        else -> Unit
    }

    // Forwarding comes after tracking, so downstream code sees the action once the event is sent.
    next(action)
})
