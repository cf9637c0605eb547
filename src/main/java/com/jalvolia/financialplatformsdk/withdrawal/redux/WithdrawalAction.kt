/*
 * Actions sent to the withdrawal store: a page load, an error with its failure reason, and a close
 * with its origin.
 */
package com.jalvolia.financialplatformsdk.withdrawal.redux

import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.redux.Action

internal sealed interface WithdrawalAction: Action {
    object OnPageLoad : WithdrawalAction
    data class Error(val reason: WithdrawalFailureReason): WithdrawalAction
    data class Close(val origin: String): WithdrawalAction
}
