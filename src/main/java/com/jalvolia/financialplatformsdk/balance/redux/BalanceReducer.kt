/*
 * Turns each action into a new BalanceState by copying the previous state with only the affected
 * fields changed, so the previous instance is never modified. Authentication changes reset the
 * result and choose a refresh mode, and a delivered balance always moves the refresh status to
 * Scheduled.
 */
package com.jalvolia.financialplatformsdk.balance.redux

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.redux.Action

internal class BalanceReducer : (BalanceState, Action) -> BalanceState {
    /**
     * Actions that are not BalanceAction, along with OnCurrencyCodeUpdate, reach the else branch
     * and get back the same state instance.
     */
    override fun invoke(
        previousState: BalanceState,
        action: Action
    ): BalanceState =
        when (action) {
            is BalanceAction.OnForeground -> previousState.copy(isForegrounded = true)
            is BalanceAction.OnBackground -> previousState.copy(isForegrounded = false)
            is BalanceAction.RefreshBalance -> previousState.copy(refreshStatus = action.refreshStatus)
            is BalanceAction.UpdateBalance -> previousState.copy(
                result = action.balance,
                refreshStatus = RefreshStatus.Scheduled
            )
            is BalanceAction.UpdateAuthenticationStatus -> if (action.authStatus is FPAuthEvent.LoggedIn) {
                // A login throws away any earlier result as NotRetrieved and switches refresh to
                // DaemonRefresh.
                previousState.copy(
                    result = BalanceResult.UnknownBalance.NotRetrieved,
                    authStatus = action.authStatus,
                    refreshStatus = RefreshStatus.DaemonRefresh
                )
            } else {
                // Every auth event other than LoggedIn, not only LoggedOut, sets the result to
                // UserLoggedOut and the refresh status to Idle.
                previousState.copy(
                    result = BalanceResult.UnknownBalance.UserLoggedOut,
                    authStatus = action.authStatus,
                    refreshStatus = RefreshStatus.Idle
                )
            }
            else -> previousState
        }
}
