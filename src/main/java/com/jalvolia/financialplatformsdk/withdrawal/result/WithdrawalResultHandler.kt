/*
 * Callback for a WithdrawalResult; as a fun interface, a lambda can implement it.
 */
package com.jalvolia.financialplatformsdk.withdrawal.result

fun interface WithdrawalResultHandler {
    operator fun invoke(result: WithdrawalResult)
}
