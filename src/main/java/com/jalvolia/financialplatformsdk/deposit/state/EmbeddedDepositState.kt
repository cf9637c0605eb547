package com.jalvolia.financialplatformsdk.deposit.state

import com.jalvolia.financialplatformsdk.deposit.result.EmbeddedDepositResult

/**
 * The private constructor limits states to the ones nested here, and only Closed is terminal.
 */
sealed class EmbeddedDepositState private constructor(val isTerminal: Boolean) {
    // state before the embedded deposit session is presented
    object InitialState : EmbeddedDepositState(false)

    // represents the session being active/presented to the user
    object Presenting : EmbeddedDepositState(false)

    data class Closed(val result: EmbeddedDepositResult? = null) : EmbeddedDepositState(true)
}
