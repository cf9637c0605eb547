/*
 * Keeps a user's balance in a redux store and exposes its result and refresh status as state
 * flows. Auth events, currency changes, daemon ticks and app foreground and background calls
 * become actions on that store. A postware hook sees each state transition and hands refresh
 * requests to a coroutine queue. The queue's handler fetches the wallet and dispatches
 * UpdateBalance with either the data or an error that carries the last known balance.
 */
package com.jalvolia.financialplatformsdk.balance

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.OnBackground
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.OnCurrencyCodeUpdate
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.OnForeground
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.RefreshBalance
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.UpdateAuthenticationStatus
import com.jalvolia.financialplatformsdk.balance.redux.BalanceAction.UpdateBalance
import com.jalvolia.financialplatformsdk.balance.redux.BalanceReducer
import com.jalvolia.financialplatformsdk.balance.redux.BalanceState
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceStatePostware
import com.jalvolia.financialplatformsdk.balance.redux.middleware.BalanceTrackingMiddlewareFactory
import com.jalvolia.financialplatformsdk.balance.redux.usecase.BalanceDaemon
import com.jalvolia.financialplatformsdk.balance.tracking.BalanceAnalyticsTracker
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase
import com.jalvolia.financialplatformsdk.lifecycle.AppStateListener
import com.jalvolia.financialplatformsdk.redux.createStore
import com.jalvolia.financialplatformsdk.util.CoroutineBlockingQueue
import com.jalvolia.financialplatformsdk.util.transformStateFlow
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

internal class BalanceManager(
    private val authEventFlow: StateFlow<FPAuthEvent>,
    private val activeCurrencyCode: StateFlow<String>,
    private val walletUseCase: WalletUseCase,
    private val balanceDaemon: BalanceDaemon,
    balanceTrackingMiddlewareFactory: BalanceTrackingMiddlewareFactory,
    private val analyticsTracker: BalanceAnalyticsTracker,
    scope: CoroutineScope,
) : AppStateListener {

    /**
     * Must be initialized before store, because the postware built inside store's initializer
     * binds a reference to this queue's enqueue.
     */
    private val balanceRefreshQueue = CoroutineBlockingQueue(
        ::handleBalanceRefresh,
        scope
    )
    private val store: Store<BalanceState> = createStore(
        reducer = BalanceReducer(),
        initialState = BalanceState.getInitialState(),
        postware = getBalanceStatePostware(),
        enhancer = applyMiddleware(balanceTrackingMiddlewareFactory.buildMiddleware()),
    )

    /**
     * Both streams are projections of the one store state, built in scope: this one carries only
     * result, and fetchStatusStream carries only refreshStatus.
     */
    val balanceStream: StateFlow<BalanceResult> = store.stateFlow
        .transformStateFlow(scope = scope) { it.result }
    val fetchStatusStream: StateFlow<RefreshStatus> = store.stateFlow
        .transformStateFlow(scope = scope) { it.refreshStatus }

    init {
        scope.launch {
            // A StateFlow replays its current value, so the store learns the auth status as soon
            // as collection starts, not only on the next change.
            authEventFlow.collectLatest { authEvent ->
                store.dispatch(UpdateAuthenticationStatus(authEvent))
            }
        }

        scope.launch {
            // The new code itself is not dispatched; handleBalanceRefresh reads
            // activeCurrencyCode.value at fetch time. A change made while logged out or in the
            // background is dropped here.
            activeCurrencyCode.collectLatest {
                store.state.run {
                    if (authStatus is FPAuthEvent.LoggedIn && isForegrounded) {
                        store.dispatch(OnCurrencyCodeUpdate)
                    }
                }
            }
        }

        scope.launch {
            // Each daemon emission becomes a refresh tagged DaemonRefresh, which keeps it apart
            // from the ManualRefresh used by the public refresh calls.
            balanceDaemon.refreshStream.collect {
                store.dispatch(RefreshBalance(RefreshStatus.DaemonRefresh))
            }
        }
    }

    private fun getBalanceStatePostware(): (BalanceState, BalanceState, Action) -> Unit =
        BalanceStatePostware(
            refreshBalance = balanceRefreshQueue::enqueue,
            balanceDaemon = balanceDaemon,
            balanceAnalyticsTracker = analyticsTracker
        ).invoke()

    /**
     * On success the fetched data is dispatched. exceptionOrNull is then null, so the error branch
     * is skipped. On failure the error is wrapped with the previous result, but only if that
     * result was a Balance. Otherwise it is wrapped with null, so an earlier error never passes
     * its data on.
     */
    private suspend fun handleBalanceRefresh(userKey: String) {
        walletUseCase
            .invoke(userKey, activeCurrencyCode.value)
            .onSuccess {
                store.dispatch(UpdateBalance(it))
            }
            .exceptionOrNull()
            ?.let { error ->
                val previousData = store.state.result as? BalanceResult.Balance
                store.dispatch(
                    UpdateBalance(
                        BalanceResult.UnknownBalance.UserInfoFetchError(previousData, error)
                    )
                )
            }
    }

    /**
     * The reducer is expected to record this in isForegrounded, which gates the currency-change
     * refresh above.
     */
    override fun onBackground() {
        store.dispatch(OnBackground)
    }

    override fun onForeground() {
        store.dispatch(OnForeground)
    }

    /**
     * Returns at once; the outcome arrives later through balanceStream and fetchStatusStream.
     */
    fun refreshBalance() {
        store.dispatch(RefreshBalance(RefreshStatus.ManualRefresh))
    }

    /**
     * Refreshes the balance and waits for it to finish before returning.
     * @return The balance result after the refresh.
     */
    suspend fun refreshBalanceSync(): BalanceResult {
        store.apply {
            dispatch(RefreshBalance(RefreshStatus.ManualRefresh))
            // Suspends until the refresh's UpdateBalance sets refreshStatus back to Scheduled, and
            // returns the result of that state (balanceStream may not have caught up yet).
            return stateFlow.first { it.refreshStatus == RefreshStatus.Scheduled }.result
        }
    }
}
