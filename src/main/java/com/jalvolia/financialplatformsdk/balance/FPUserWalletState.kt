/*
 * Three wallet states: not yet requested, balances available, or unavailable with a nullable
 * cause; the last two each carry a timestamp.
 */
package com.jalvolia.financialplatformsdk.balance

sealed interface FPUserWalletState {

    object AwaitingRequest : FPUserWalletState

    data class Available(
        val balances: Map<String, FPUserBalance>,
        val timestamp: Long,
    ) : FPUserWalletState

    data class Unavailable(
        val reason: Throwable?,
        val timestamp: Long,
    ) : FPUserWalletState
}
