/*
 * Reports deposit-flow analytics after a state change. The returned function receives the previous
 * state, the new state and the action, but maps only the new DepositState to DepositEventTracker
 * calls. The mapping matches DepositTrackingMiddleware branch for branch, but here it reports the
 * state an action produced rather than the one held before it. Nothing is kept between calls.
 */
package com.jalvolia.financialplatformsdk.deposit.redux

import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker
import com.jalvolia.redux.Action

internal class DepositTrackingPostware(
    private val tracker: DepositEventTracker,
) {
    /**
     * Calling the instance returns the postware function; the instance only holds the tracker.
     */
    operator fun invoke(): (DepositState, DepositState, Action) -> Unit {
        // The previous state and the action are ignored, and newState is compared with nothing. If
        // the same state arrives twice, the same event is sent twice.
        return { _, newState, _ ->
            when (newState) {
                is DepositState.ShowEmbeddedDeposit -> {
                    // The show event reads url, flow type and funds needed from the state itself,
                    // while the later embedded cases take them from depositConfig and
                    // embeddedDepositUrl.
                    tracker.trackEmbeddedDepositEvent(
                        eventName = "EmbeddedDepositShow",
                        depositFlowType = newState.depositFlowType,
                        webViewLocation = newState.url,
                        fundsNeeded = newState.fundsNeeded
                    )
                }
                is DepositState.EmbeddedDepositCanceled -> {
                    tracker.trackEmbeddedDepositEvent(
                        eventName = "EmbeddedDepositCancelled",
                        depositFlowType = newState.depositConfig.depositFlowType,
                        webViewLocation = newState.embeddedDepositUrl,
                        fundsNeeded = newState.depositConfig.fundsNeeded
                    )
                }
                is DepositState.EmbeddedDepositSuccessful -> {
                    tracker.trackEmbeddedDepositEvent(
                        eventName = "EmbeddedDepositSuccessful",
                        depositFlowType = newState.depositConfig.depositFlowType,
                        webViewLocation = newState.embeddedDepositUrl,
                        fundsNeeded = newState.depositConfig.fundsNeeded
                    )
                }
                is DepositState.EmbeddedDepositRedirected -> {
                    // The redirect label comes from the state's message, not from a fixed string.
                    tracker.trackEmbeddedDepositRedirectEvent(
                        depositRedirectState = newState.message,
                        depositFlowType = newState.depositConfig.depositFlowType,
                        webViewLocation = newState.embeddedDepositUrl,
                        fundsNeeded = newState.depositConfig.fundsNeeded
                    )
                }
                is DepositState.ShowSecureDeposit -> {
                    // For isQDRedirect true, two calls go out in this order:
                    // REDIRECT_TO_SECURE_DEPOSIT, then trackShowSecureDeposit(true). For false,
                    // only trackShowSecureDeposit(false) is sent.
                    if (newState.isQDRedirect) {
                        tracker.trackEmbeddedDepositRedirectEvent(
                            depositRedirectState = "REDIRECT_TO_SECURE_DEPOSIT",
                            depositFlowType = newState.depositConfig.depositFlowType,
                            webViewLocation = newState.embeddedDepositUrl,
                            fundsNeeded = newState.depositConfig.fundsNeeded
                        )
                    }
                    tracker.trackShowSecureDeposit(newState.isQDRedirect)
                }
                is DepositState.SecureDepositCanceled -> {
                    tracker.trackSecureDepositCanceled()
                }
                is DepositState.SecureDepositFailed -> {
                    // The failed state's HTTP error code and message are both passed to the
                    // tracker as they are.
                    tracker.trackSecureDepositFailed(newState.webViewHttpErrorCode, newState.message)
                }
                is DepositState.ShowSecureDepositSuccessModal -> {
                    tracker.trackShowSecureDepositSuccessModal()
                }
                is DepositState.SecureDepositSuccessful -> {
                    tracker.trackSecureDepositSuccessful(newState.successfulDepositTransaction)
                }
                is DepositState.NoConnection -> {
                    tracker.trackDepositNoConnection()
                }
                is DepositState.NotStarted -> {
                    // no-op
                }
            }
        }
    }

}
