/*
 * Defines a call that looks up one user's balance in one currency and returns it as a Result.
 */
package com.jalvolia.financialplatformsdk.balance.usecase

import com.jalvolia.financialplatformsdk.balance.BalanceResult

internal interface WalletUseCase {
    suspend operator fun invoke(userKey: String, currencyCode: String): Result<BalanceResult.Balance>
}
