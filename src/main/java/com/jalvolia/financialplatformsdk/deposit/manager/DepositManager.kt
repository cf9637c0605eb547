/*
 * Runs one deposit at a time as a state machine. showDeposit takes a lock, checks the activity and
 * the store, and dispatches StartFlow into a store whose reducer maps each action to a
 * DepositState. It then follows the store's stateFlow: for each actionable state, transition opens
 * the matching screen through the router, reads the result from the returned bundle and dispatches
 * the next action. When the state is no longer actionable, the terminal state becomes a
 * DepositResult, and the store is reset to NotStarted. That result goes to the shared
 * depositResult flow and to the channel returned to that caller, and the reset is what lets the
 * next call start.
 */
package com.jalvolia.financialplatformsdk.deposit.manager

import android.os.Build
import android.os.Parcelable
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.jalvolia.financialplatformsdk.balance.BalanceManager
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter.Destination
import com.jalvolia.financialplatformsdk.deposit.redux.DepositAction
import com.jalvolia.financialplatformsdk.deposit.redux.DepositState
import com.jalvolia.financialplatformsdk.deposit.redux.DepositState.Companion.toDepositResult
import com.jalvolia.financialplatformsdk.deposit.redux.DepositTrackingPostware
import com.jalvolia.financialplatformsdk.deposit.result.EmbeddedDepositResult
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker
import com.jalvolia.financialplatformsdk.deposit.usecase.GetEmbeddedDepositUrlUseCase
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.redux.createStore
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.redux.Store
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the deposit flow on coroutineScope; mainDispatcher (Main by default) is where the lifecycle
 * check, navigation and store dispatches happen.
 */
internal class DepositManager(
    private val getEmbeddedDepositUrlUseCase: GetEmbeddedDepositUrlUseCase,
    private val financialPlatformRouter: FinancialPlatformRouter,
    private val connectionStatusManager: ConnectionStatusManager,
    private val balanceManager: BalanceManager,
    private val coroutineScope: CoroutineScope,
    private val eventTracker: DepositEventTracker,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    depositTrackingPostware: DepositTrackingPostware,
) {
    /**
     * With default settings there is no replay and no buffer, so a result emitted while nobody
     * collects is dropped, and an emit with subscribers suspends until all of them take it.
     */
    private val depositResultFlow = MutableSharedFlow<DepositResult>()
    val depositResult: SharedFlow<DepositResult> = depositResultFlow

    /**
     * Makes the lifecycle check, the busy check and the StartFlow dispatch one step, so two
     * concurrent showDeposit calls cannot both see NotStarted and start two flows.
     */
    private val depositMutex = Mutex()

    /**
     * The reducer ignores the previous state, so the next state depends only on the action; any
     * action that is not a DepositAction fails the cast.
     */
    private val stateMachine: Store<DepositState> =
        createStore({ _, action -> reducer(action as DepositAction) }, initialState = DepositState.NotStarted, depositTrackingPostware())

    /**
     * Emitting in a separate coroutine keeps a slow depositResult subscriber from holding up the
     * flow's own coroutine.
     */
    private fun emitDepositResult(result: DepositResult) {
        coroutineScope.launch { depositResultFlow.emit(result) }
    }

    /**
     * This reducer has side effects: it reads connection status, calls the URL use case and may
     * track an event, so each of these runs once per dispatched action.
     */
    private fun reducer(action: DepositAction): DepositState =
        when (action) {
            is DepositAction.StartFlow ->
                if (!connectionStatusManager.isConnectionAvailable.value) {
                    // The offline check comes first, so even a config with onlySecureDeposit ends
                    // in NoConnection when there is no connection.
                    DepositState.NoConnection
                } else if (action.depositConfig.onlySecureDeposit) {
                    // Chosen directly at start rather than after the embedded screen, so
                    // isQDRedirect is false and there is no secure config or embedded URL to pass
                    // on.
                    DepositState.ShowSecureDeposit(
                        isQDRedirect = false,
                        secureDepositConfig = null,
                        depositConfig = action.depositConfig,
                        embeddedDepositUrl = null,
                    )
                } else {
                    // The embedded URL is computed at dispatch time from the config.
                    DepositState.ShowEmbeddedDeposit(
                        getEmbeddedDepositUrlUseCase.invoke(action.depositConfig),
                        action.depositConfig.depositFlowType,
                        action.depositConfig.fundsNeeded,
                    )
                }

            is DepositAction.OnEmbeddedDepositResult -> when (val result = action.embeddedDepositResult) {
                is EmbeddedDepositResult.RedirectToSecureDeposit -> DepositState.ShowSecureDeposit(
                    isQDRedirect = true,
                    secureDepositConfig = result.secureDepositConfig,
                    depositConfig = action.depositConfig,
                    embeddedDepositUrl = result.embeddedDepositUrl,
                )

                is EmbeddedDepositResult.Success -> DepositState.EmbeddedDepositSuccessful(
                    action.depositConfig, result.embeddedDepositUrl
                )

                is EmbeddedDepositResult.Canceled -> DepositState.EmbeddedDepositCanceled(
                    action.depositConfig, result.embeddedDepositUrl
                )

                is EmbeddedDepositResult.Error -> if (isConnectionError(result.webViewHttpErrorCode)) {
                    // A network-type WebView error ends the flow as NoConnection instead of
                    // falling back to secure deposit.
                    DepositState.NoConnection
                } else {
                    // Only errors that are not connection errors are tracked here; a missing
                    // message is sent as an empty string.
                    eventTracker.trackEmbeddedDepositFailedEvent(
                        depositFlowType = action.depositConfig.depositFlowType,
                        url = result.embeddedDepositUrl,
                        fundsNeeded = action.depositConfig.fundsNeeded,
                        errorMessage = result.message.orEmpty(),
                        webviewErrorCode = result.webViewHttpErrorCode
                    )
                    // Falls back to secure deposit without a secure config and keeps the embedded
                    // URL that failed.
                    DepositState.ShowSecureDeposit(
                        isQDRedirect = true,
                        secureDepositConfig = null,
                        depositConfig = action.depositConfig,
                        embeddedDepositUrl = result.embeddedDepositUrl
                    )
                }

                is EmbeddedDepositResult.Redirected -> DepositState.EmbeddedDepositRedirected(
                    message = result.message,
                    depositConfig = action.depositConfig,
                    embeddedDepositUrl = result.embeddedDepositUrl
                )
            }

            is DepositAction.OnSecureDepositResult -> when (val result = action.secureDepositResult) {
                is SecureDepositResult.SecureDepositSuccessful -> DepositState.ShowSecureDepositSuccessModal(
                    result.successfulDepositTransaction
                )

                is SecureDepositResult.SecureDepositFailed -> if (isConnectionError(result.webViewHttpErrorCode)) {
                    // As with embedded errors, a connection-type error code turns the secure
                    // failure into NoConnection.
                    DepositState.NoConnection
                } else DepositState.SecureDepositFailed(
                    message = result.message,
                    webViewHttpErrorCode = result.webViewHttpErrorCode,
                )

                is SecureDepositResult.SecureDepositCanceled -> DepositState.SecureDepositCanceled
            }

            is DepositAction.OnSecureDepositComplete -> DepositState.SecureDepositSuccessful(
                action.successfulDepositTransaction
            )

            is DepositAction.ResetStore -> DepositState.NotStarted
        }

    /**
     * A null code is not in the set, so an error with no WebView code never counts as a connection
     * error; ERROR_HOST_LOOKUP, for example, does.
     */
    private fun isConnectionError(errorCode: Int?) = CONNECTION_ERROR_CODES.contains(errorCode)

    /**
     * Navigates to the screen belonging to the given state and dispatches the action built from its result.
     */
    private suspend fun transition(
        state: DepositState.ActionableState,
        depositConfig: DepositConfig,
        activity: FragmentActivity,
    ) {
        // Each branch waits for its screen, then dispatches an action; the state that action
        // yields comes back here through the collector in showDeposit for as long as it stays
        // actionable.
        when (state) {
            is DepositState.ShowEmbeddedDeposit -> {
                // Suspends until the embedded screen returns; a null bundle means no result was
                // set.
                val embeddedDepositBundle =
                    financialPlatformRouter.navigateForResultSync(
                        Destination.EmbeddedDeposit(state.url),
                        activity,
                    )
                val embeddedDepositResult = when (embeddedDepositBundle) {
                    // A missing bundle, a missing entry or an entry of another type all count as
                    // Canceled with the same URL.
                    null -> EmbeddedDepositResult.Canceled(embeddedDepositUrl = state.url)
                    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getParcelable is used; older releases read the
                        // entry untyped and safe-cast it, so a wrong type becomes null.
                        embeddedDepositBundle.getParcelable(
                            "FP SDK Embedded Deposit Result",
                            EmbeddedDepositResult::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        embeddedDepositBundle.getParcelable<Parcelable>("FP SDK Embedded Deposit Result") as? EmbeddedDepositResult
                    } ?: EmbeddedDepositResult.Canceled(embeddedDepositUrl = state.url)
                }

                // The balance is refreshed only for a successful embedded deposit, before the
                // result reaches the store.
                if (embeddedDepositResult is EmbeddedDepositResult.Success) {
                    balanceManager.refreshBalance()
                }

                stateMachine.dispatch(
                    DepositAction.OnEmbeddedDepositResult(
                        embeddedDepositResult,
                        depositConfig,
                    )
                )
            }

            is DepositState.ShowSecureDeposit -> {
                // secureDepositConfig may be null here, when secure deposit was chosen at start or
                // as a fallback after an embedded error.
                val secureDepositBundle = financialPlatformRouter.navigateForResultSync(
                    Destination.SecureDeposit(state.secureDepositConfig),
                    activity,
                )

                val secureDepositResult = when (secureDepositBundle) {
                    // Unlike the embedded screen, a missing secure result is treated as a failure,
                    // not as a cancel.
                    null -> SecureDepositResult.SecureDepositFailed(
                        message = "No result was set",
                    )

                    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        secureDepositBundle.getParcelable(
                            "FP SDK Secure Deposit Result",
                            SecureDepositResult::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        secureDepositBundle.getParcelable<Parcelable>("FP SDK Secure Deposit Result") as? SecureDepositResult
                    } ?: SecureDepositResult.SecureDepositFailed(
                        message = "No result was set",
                    )
                }
                stateMachine.dispatch(
                    DepositAction.OnSecureDepositResult(
                        secureDepositResult,
                        depositConfig,
                    )
                )
            }

            is DepositState.ShowSecureDepositSuccessModal -> {
                // Plain navigate, not the result-returning call, so the flow does not wait for the
                // success screen before refreshing the balance and moving on.
                financialPlatformRouter.navigate(
                    Destination.SuccessfulSecureDeposit(state.successfulDepositTransaction),
                    activity,
                )
                balanceManager.refreshBalance()
                stateMachine.dispatch(
                    DepositAction.OnSecureDepositComplete(
                        state.successfulDepositTransaction,
                        depositConfig,
                    ),
                )
            }

            // NotStarted is handled as actionable and restarts the flow with the given config.
            DepositState.NotStarted -> stateMachine.dispatch(
                DepositAction.StartFlow(
                    depositConfig,
                )
            )
        }
    }

    /**
     * The deposit starts as soon as this is called, not when the returned flow is collected.
     */
    fun showDeposit(
        activity: FragmentActivity,
        depositConfig: DepositConfig,
    ): Flow<DepositResult> {
        // A channel with room for the single result, so a send does not wait for the caller's flow;
        // runCatching keeps a closed or cancelled channel from failing this coroutine.
        val depositResultChannel: Channel<DepositResult> = Channel(1)

        // The lock covers only the checks and the start; the rest of the flow runs after the lock
        // is released.
        coroutineScope.launch(mainDispatcher) {
            depositMutex.withLock {
                // Lifecycle.State is ordered, so CREATED or STARTED, for example, is rejected and
                // only RESUMED passes.
                if (activity.lifecycle.currentState < Lifecycle.State.RESUMED) {
                    // Handle case where Deposit activity is being triggered in backgrounded state
                    eventTracker.trackDepositActivityBackgrounded()
                    // Early errors go only to this caller's channel, never to the shared
                    // depositResult flow.
                    runCatching { depositResultChannel.send(DepositResult.DepositActivityNotResumedError) }
                    depositResultChannel.close()
                    return@launch
                }

                // Any state other than NotStarted means an earlier flow has not yet reached its
                // reset.
                if (stateMachine.state !is DepositState.NotStarted) {
                    runCatching { depositResultChannel.send(DepositResult.DepositAlreadyInProgress) }
                    depositResultChannel.close()
                    return@launch
                }

                // Dispatching while still holding the lock changes the state before another caller
                // can run its busy check.
                stateMachine.dispatch(DepositAction.StartFlow(depositConfig))
            }

            // takeWhile ends collection at the first state that is not actionable, and execution
            // then continues below.
            stateMachine.stateFlow
                .takeWhile { it is DepositState.ActionableState }
                .collect { state ->
                    state as DepositState.ActionableState

                    transition(
                        state,
                        depositConfig,
                        activity,
                    )
                }

            // Reset the store as soon as a terminal state has been reached
            val terminalState = stateMachine.state as DepositState.TerminalState
            // The terminal state is read before the reset; resetting before emitting lets a
            // listener that starts a new deposit on this result find NotStarted.
            stateMachine.dispatch(DepositAction.ResetStore(depositConfig))

            // The same result goes to every depositResult subscriber and to this call's channel.
            val depositResult = terminalState.toDepositResult()
            emitDepositResult(depositResult)
            runCatching { depositResultChannel.send(depositResult) }
            depositResultChannel.close()
        }

        // A channel turned into a flow can be collected only once; cancelling that collection
        // cancels the channel, and the runCatching wrappers above absorb the failed send.
        return depositResultChannel.consumeAsFlow()
    }

    companion object {
        /**
         * WebView error codes for a failed host lookup, an I/O error and a failed connection,
         * treated as lost connectivity.
         */
        private val CONNECTION_ERROR_CODES = setOf(
            ERROR_HOST_LOOKUP,
            ERROR_IO,
            ERROR_CONNECT
        )
    }
}
