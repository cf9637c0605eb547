/*
 * States of the withdrawal flow; isTerminal is true only for Canceled and Closed.
 */
package com.jalvolia.financialplatformsdk.withdrawal.redux

import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason

internal sealed class WithdrawalState(val isTerminal: Boolean) {
    object InitialState : WithdrawalState(false)
    object Presenting : WithdrawalState(false)
    data class Canceled(val reason: WithdrawalFailureReason) : WithdrawalState(true)
    object Closed : WithdrawalState(true)
}
