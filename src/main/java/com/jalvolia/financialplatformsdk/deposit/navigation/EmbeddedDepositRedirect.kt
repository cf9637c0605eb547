/*
 * Holds the string keys for the redirect targets of the embedded deposit flow; each constant's
 * value is exactly its own name.
 */
package com.jalvolia.financialplatformsdk.deposit.navigation

internal object EmbeddedDepositRedirect {
    const val REDIRECT_TO_TRANSACTION_HISTORY = "REDIRECT_TO_TRANSACTION_HISTORY"
    const val REDIRECT_TO_BALANCE_DETAILS = "REDIRECT_TO_BALANCE_DETAILS"
    const val REDIRECT_TO_REWARDS = "REDIRECT_TO_REWARDS"
    const val REDIRECT_TO_WITHDRAWAL = "REDIRECT_TO_WITHDRAWAL"
    const val REDIRECT_TO_SECURE_DEPOSIT = "REDIRECT_TO_SECURE_DEPOSIT"
}
