/*
 * Models a deposit flow as a closed set of states in two groups: ActionableState covers states the
 * flow can still move on from (not started, showing an embedded or secure deposit, or a success
 * modal), and TerminalState covers states that end it. Only terminal states turn into a
 * DepositResult, through the companion extension, which carries each state's payload into the
 * matching result.
 */
package com.jalvolia.financialplatformsdk.deposit.redux

import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.financialplatformsdk.results.DepositResult

sealed interface DepositState {
    object NotStarted : ActionableState
    data class ShowEmbeddedDeposit(val url: String,
                                   val depositFlowType: DepositFlowType,
                                   val fundsNeeded: Double?) : ActionableState
    data class ShowSecureDeposit(val isQDRedirect: Boolean,
                                 val secureDepositConfig: SecureDepositConfig?,
                                 val depositConfig: DepositConfig,
                                 val embeddedDepositUrl: String?) : ActionableState
    data class ShowSecureDepositSuccessModal(val successfulDepositTransaction: SuccessfulDepositTransaction) : ActionableState
    /**
     * These two marker interfaces split the states; every object and data class above is nested in
     * DepositState but reaches it only through ActionableState.
     */
    sealed interface ActionableState : DepositState
    sealed interface TerminalState : DepositState
    object NoConnection : TerminalState
    data class EmbeddedDepositSuccessful(val depositConfig: DepositConfig, val embeddedDepositUrl: String) : TerminalState
    data class EmbeddedDepositCanceled(val depositConfig: DepositConfig, val embeddedDepositUrl: String) : TerminalState
    data class EmbeddedDepositRedirected(
        val message: String,
        val depositConfig: DepositConfig,
        val embeddedDepositUrl: String
    ) : TerminalState
    data class SecureDepositSuccessful(val successfulDepositTransaction: SuccessfulDepositTransaction) : TerminalState
    /**
     * Both fields default to null, so a failure can be built with no HTTP code or message, and the
     * pair passes unchanged into DepositResult.SecureDepositFailed.
     */
    data class SecureDepositFailed(val webViewHttpErrorCode: Int? = null, val message: String? = null) : TerminalState
    object SecureDepositCanceled : TerminalState

    companion object {
        // Maps a terminal state to the result reported to the caller.
        fun TerminalState.toDepositResult(): DepositResult {
            // The when is used as an expression with no else branch, so it must list every
            // TerminalState subtype, and adding one without a mapping stops compilation.
            return when (this) {
                is NoConnection -> DepositResult.DepositConnectionError
                is EmbeddedDepositSuccessful -> DepositResult.QuickDepositSuccessful
                is EmbeddedDepositCanceled -> DepositResult.QuickDepositCanceled
                is EmbeddedDepositRedirected -> DepositResult.EmbeddedDepositRedirected(message)
                is SecureDepositCanceled -> DepositResult.SecureDepositCanceled
                is SecureDepositFailed -> DepositResult.SecureDepositFailed(webViewHttpErrorCode, message)
                is SecureDepositSuccessful -> DepositResult.SecureDepositSuccessful(successfulDepositTransaction)
            }
        }
    }
}
