/*
 * Reacts to Balance actions with side effects, given two states and the action, of which only the
 * second state is read. Each call first starts the refresh daemon if the user is logged in, the
 * app is foregrounded and no daemon timer is running. It then switches on the action type to
 * request a balance fetch through the injected refreshBalance, stop the daemon, or report refresh
 * outcomes to it. The daemon's failure counter, fed from UpdateBalance here, sets its backoff, and
 * refresh attempts and denials go to analytics.
 */
package com.jalvolia.financialplatformsdk.balance.redux.middleware

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction
import com.jalvolia.financialplatformsdk.balance.redux.BalanceState
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.redux.Action

internal class BalanceStatePostware(
    private val refreshBalance: (userKey: String) -> Unit,
    private val balanceDaemon: BalanceDaemon,
    private val balanceAnalyticsTracker: BalanceAnalyticsTracker
) {

    operator fun invoke(): (BalanceState, BalanceState, Action) -> Unit =
        { _, state, action ->

            val authStatus = state.authStatus
            val isLoggedIn = authStatus is FPAuthEvent.LoggedIn

            if (isLoggedIn && state.isForegrounded && !balanceDaemon.isActive) {
                balanceDaemon.start()
            }

            when (action) {
                is BalanceAction.OnForeground -> {
                    // Refresh when the app is brought to foreground
                    if (isLoggedIn) {
                        refreshBalance.invoke(authStatus.userKey)
                    }
                }

                is BalanceAction.OnBackground -> {
                    // Stop daemon
                    balanceDaemon.stop()
                }

                is BalanceAction.UpdateAuthenticationStatus -> {
                    if (isLoggedIn && state.isForegrounded) {
                        refreshBalance.invoke(authStatus.userKey)
                    } else {
                        // Reached on logout or when the status update arrives while backgrounded,
                        // and both cases stop the daemon.
                        balanceDaemon.stop()
                    }
                }

                is BalanceAction.OnCurrencyCodeUpdate -> {
                    if (isLoggedIn && state.isForegrounded) {
                        refreshBalance.invoke(authStatus.userKey)
                    }
                }

                is BalanceAction.RefreshBalance -> {
                    when(action.refreshStatus){
                        // Only these two statuses can fetch; any other status passes with no fetch
                        // and no tracking.
                        RefreshStatus.DaemonRefresh, RefreshStatus.ManualRefresh -> {
                            if (isLoggedIn && state.isForegrounded) {
                                refreshBalance(authStatus.userKey)
                                balanceAnalyticsTracker.trackBalanceRefreshStarted(action.refreshStatus)
                            } else {
                                // A denial records which condition failed; for example, logged in
                                // but backgrounded sends true and false.
                                balanceAnalyticsTracker.trackBalanceRefreshDenied(
                                    action.refreshStatus,
                                    isLoggedIn,
                                    state.isForegrounded
                                )
                            }
                        }
                        else -> { /* no-op */ }
                    }

                }

                is BalanceAction.UpdateBalance -> {
                    when (action.balance) {
                        is BalanceResult.Balance -> {
                            // A success clears the failure count, so the daemon's next wait goes
                            // back to the plain period.
                            balanceDaemon.onRefreshSuccess()
                        }

                        is BalanceResult.UnknownBalance.UserInfoFetchError -> {
                            // Only this error raises the count; LoggedOut and the other unknown
                            // results leave it unchanged.
                            balanceDaemon.onRefreshFailure()
                        }

                        else -> { /* no-op */
                        }
                    }
                }

                else -> { /* no-op */
                }
            }
        }
}
