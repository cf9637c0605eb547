/*
 * Holds the immutable balance snapshot that BalanceReducer replaces on each action;
 * getInitialState supplies a backgrounded, logged-out and idle starting point.
 */
package com.jalvolia.financialplatformsdk.balance.redux

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus

internal data class BalanceState(
    val isForegrounded: Boolean,
    val result: BalanceResult,
    val authStatus: FPAuthEvent,
    val refreshStatus: RefreshStatus
) {
    companion object {
        /**
         * Builds a new instance on each call. It matches the state left by a non-LoggedIn auth
         * event, except that result is NotRetrieved rather than UserLoggedOut.
         */
        fun getInitialState(): BalanceState =
            BalanceState(
                isForegrounded = false,
                result = BalanceResult.UnknownBalance.NotRetrieved,
                authStatus = FPAuthEvent.LoggedOut,
                refreshStatus = RefreshStatus.Idle
            )
    }
}
