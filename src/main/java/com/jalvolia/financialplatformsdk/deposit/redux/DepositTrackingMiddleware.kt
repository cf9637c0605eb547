/*
 * Reports deposit-flow analytics as a redux middleware. For each dispatched action it reads the
 * store's current DepositState, maps that state's subtype to one or two DepositEventTracker calls,
 * and then forwards the action. Because store.state is read before next(action), the event
 * describes the state held when the action arrived, not the state the action produces.
 */
package com.jalvolia.financialplatformsdk.deposit.redux

import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

internal class DepositTrackingMiddleware(
    private val tracker: DepositEventTracker
) {
    /**
     * Calling the instance builds the curried store-to-next-to-action function from
     * createMiddleware, so the instance must be invoked to get the actual middleware.
     */
    operator fun invoke(): (Store<DepositState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->
        when (val state = store.state) {
            is DepositState.ShowEmbeddedDeposit -> {
                // The show state carries its flow type, URL and funds needed directly, while the
                // canceled, successful and redirected states read them from depositConfig and
                // embeddedDepositUrl.
                tracker.trackEmbeddedDepositEvent(
                    eventName = "EmbeddedDepositShow",
                    depositFlowType = state.depositFlowType,
                    webViewLocation = state.url,
                    fundsNeeded = state.fundsNeeded
                )
            }
            is DepositState.EmbeddedDepositCanceled -> {
                tracker.trackEmbeddedDepositEvent(
                    eventName = "EmbeddedDepositCancelled",
                    depositFlowType = state.depositConfig.depositFlowType,
                    webViewLocation = state.embeddedDepositUrl,
                    fundsNeeded = state.depositConfig.fundsNeeded
                )
            }
            is DepositState.EmbeddedDepositSuccessful -> {
                tracker.trackEmbeddedDepositEvent(
                    eventName = "EmbeddedDepositSuccessful",
                    depositFlowType = state.depositConfig.depositFlowType,
                    webViewLocation = state.embeddedDepositUrl,
                    fundsNeeded = state.depositConfig.fundsNeeded
                )
            }
            is DepositState.EmbeddedDepositRedirected -> {
                // The state's own message becomes the redirect label, unlike the fixed label used
                // when a secure deposit is reached by redirect.
                tracker.trackEmbeddedDepositRedirectEvent(
                    depositRedirectState = state.message,
                    depositFlowType = state.depositConfig.depositFlowType,
                    webViewLocation = state.embeddedDepositUrl,
                    fundsNeeded = state.depositConfig.fundsNeeded
                )
            }
            is DepositState.ShowSecureDeposit -> {
                // With isQDRedirect true, two events go out in order: the
                // REDIRECT_TO_SECURE_DEPOSIT redirect event, then trackShowSecureDeposit(true).
                // With false, only trackShowSecureDeposit(false) is sent.
                if (state.isQDRedirect) {
                    tracker.trackEmbeddedDepositRedirectEvent(
                        depositRedirectState = "REDIRECT_TO_SECURE_DEPOSIT",
                        depositFlowType = state.depositConfig.depositFlowType,
                        webViewLocation = state.embeddedDepositUrl,
                        fundsNeeded = state.depositConfig.fundsNeeded
                    )
                }
                tracker.trackShowSecureDeposit(state.isQDRedirect)
            }
            is DepositState.SecureDepositCanceled -> {
                tracker.trackSecureDepositCanceled()
            }
            is DepositState.SecureDepositFailed -> {
                tracker.trackSecureDepositFailed(state.webViewHttpErrorCode, state.message)
            }
            is DepositState.ShowSecureDepositSuccessModal -> {
                tracker.trackShowSecureDepositSuccessModal()
            }
            is DepositState.SecureDepositSuccessful -> {
                tracker.trackSecureDepositSuccessful(state.successfulDepositTransaction)
            }
            is DepositState.NoConnection -> {
                tracker.trackDepositNoConnection()
            }
            is DepositState.NotStarted -> {
                // no-op
            }
        }
        // Reached after every branch, including NotStarted, so the action continues down the chain
        // whichever state was seen.
        next(action)
    }
}
