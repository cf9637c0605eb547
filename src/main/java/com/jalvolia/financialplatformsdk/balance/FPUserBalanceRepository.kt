package com.jalvolia.financialplatformsdk.balance

import th.t1_2

internal interface FPUserBalanceRepository {
    val userWalletState: t1_2<FPUserWalletState>
    val activeCurrencyCode: t1_2<String>

    /**
     * Failure comes back inside the Result instead of being thrown.
     */
    suspend fun getBalance(): Result<Map<String, FPUserBalance>>

    fun refreshBalance()
}
