/*
 * Tracks menu item clicks on the financial center page as analytics events named by the clicked
 * item, then forwards every action unchanged to next; the first lambda argument is unused.
 */
package com.jalvolia.accountplatform.accountpage.presentation.middleware

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.state.FinancialCenterPageState
import com.jalvolia.redux.Action
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingManager

fun financialCenterPageMiddleware(
    trackingManager: TrackingManager
) = createMiddleware<FinancialCenterPageState>({ _, next: (Action) -> Unit, action: Action ->
    when (action) {
        is AccountPageAction.OnMenuItemClickAction -> {
            trackingManager.trackEvent(
                AccountPageAnalyticsBuilder.buildMenuItemClickEvent(action.menuItemName)
            )
        }
        else -> Unit
    }

    // Called after tracking on every branch, so the event precedes the action downstream.
    next(action)
})
