/*
 * Builds a Redux middleware that sends an analytics event for Balance lifecycle, refresh, result
 * and authentication actions. After tracking, it always forwards the action unchanged to next.
 * Tracking runs before next, so each event is recorded before anything downstream handles the
 * action. The store argument is ignored.
 */
package com.jalvolia.financialplatformsdk.balance.redux.middleware

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction
import com.jalvolia.financialplatformsdk.balance.redux.BalanceState
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Each middleware built here shares the one injected tracker, and the factory keeps no other
 * state.
 */
internal class BalanceTrackingMiddlewareFactory(
    private val balancesAnalyticsEventTracker: BalanceAnalyticsTracker
) {

    /**
     * Builds an analytics tracking middleware for Balance actions.
     *
     * @return A Middleware function that tracks balance-related analytics events
     */
    fun buildMiddleware(): (Store<BalanceState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, next, action ->
        when (action) {
            is BalanceAction.OnForeground -> {
                // Track Foreground
                balancesAnalyticsEventTracker.trackForegrounded()
            }

            is BalanceAction.OnBackground -> {
                // Track Background
                balancesAnalyticsEventTracker.trackBackgrounded()
            }

            is BalanceAction.RefreshBalance -> {
                // Track Refresh Requested
                balancesAnalyticsEventTracker.trackBalanceRefreshRequested(action.refreshStatus)
            }

            is BalanceAction.UpdateBalance -> {
                // Track balance update result
                when (action.balance) {
                    is BalanceResult.Balance -> {
                        // Success is tracked with the balance result's source value.
                        balancesAnalyticsEventTracker.trackSuccessBalanceEvent(action.balance.source)
                    }

                    is BalanceResult.UnknownBalance.UserInfoFetchError -> {
                        // The fetch error is reduced to the message of its reason before it is
                        // tracked.
                        balancesAnalyticsEventTracker.trackUserInfoFetchErrorEvent(
                            action.balance.reason.message
                        )
                    }

                    is BalanceResult.UnknownBalance.UserLoggedOut -> {
                        // No tracking required
                    }

                    is BalanceResult.UnknownBalance.NotRetrieved -> {
                        // No tracking required
                    }
                }
            }

            is BalanceAction.UpdateAuthenticationStatus -> {
                // Any status other than LoggedIn counts as a logout, so every non-LoggedIn update
                // sends a logout event.
                when (action.authStatus) {
                    is FPAuthEvent.LoggedIn -> {
                        // Track User Logged In
                        balancesAnalyticsEventTracker.trackUserLoggedInEvent()
                    }

                    else -> {
                        // Track User Logged Out
                        balancesAnalyticsEventTracker.trackUserLoggedOutEvent()
                    }
                }
            }

            else -> {}
        }

        // Continue processing the action
        next(action)
    }
}
