/*
 * Defines the actions the deposit store dispatches, each carrying the DepositConfig it applies to.
 */
package com.jalvolia.financialplatformsdk.deposit.redux

import com.jalvolia.financialplatformsdk.deposit.result.EmbeddedDepositResult
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.redux.Action

/**
 * Sealed, so a when over these actions can be exhaustive; only the base declares depositConfig as
 * a property, and subclasses forward it.
 */
sealed class DepositAction(val depositConfig: DepositConfig) : Action {
    class StartFlow(
        depositConfig: DepositConfig
    ) : DepositAction(depositConfig)

    class ResetStore(
        depositConfig: DepositConfig
    ) : DepositAction(depositConfig)

    /**
     * Carries the embedded deposit outcome as a separate property alongside the config.
     */
    class OnEmbeddedDepositResult(
        val embeddedDepositResult: EmbeddedDepositResult,
        depositConfig: DepositConfig
    ) : DepositAction(depositConfig)

    class OnSecureDepositResult(
        val secureDepositResult: SecureDepositResult,
        depositConfig: DepositConfig
    ) : DepositAction(depositConfig)

    /**
     * Carries the finished transaction, unlike OnSecureDepositResult, which carries the raw secure
     * deposit result.
     */
    class OnSecureDepositComplete(
        val successfulDepositTransaction: SuccessfulDepositTransaction,
        depositConfig: DepositConfig
    ) : DepositAction(depositConfig)
}
