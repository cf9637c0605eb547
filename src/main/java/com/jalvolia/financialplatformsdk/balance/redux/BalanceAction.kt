/*
 * Defines the closed set of actions that BalanceReducer folds into BalanceState: app foreground
 * and background changes, currency code updates, authentication changes, refresh status changes
 * and newly delivered balance results.
 */
package com.jalvolia.financialplatformsdk.balance.redux

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.redux.Action

internal sealed class BalanceAction : Action {
    object OnBackground : BalanceAction()
    object OnForeground : BalanceAction()
    /**
     * BalanceReducer has no branch for this action, so reducing it returns the previous state
     * unchanged.
     */
    object OnCurrencyCodeUpdate : BalanceAction()
    data class UpdateAuthenticationStatus(
        val authStatus: FPAuthEvent
    ) : BalanceAction()

    data class RefreshBalance(
        val refreshStatus: RefreshStatus
    ) : BalanceAction()

    data class UpdateBalance(
        val balance: BalanceResult
    ) : BalanceAction()
}
