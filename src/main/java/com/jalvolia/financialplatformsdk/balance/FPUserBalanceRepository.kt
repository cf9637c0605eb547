/*
 * Declares a balance source: wallet state and active currency as state flows, a suspending fetch,
 * and a non-suspending refresh.
 */
package com.jalvolia.financialplatformsdk.balance

import kotlinx.coroutines.flow.StateFlow

interface FPUserBalanceRepository {
    val userWalletState: StateFlow<FPUserWalletState>
    val activeCurrencyCode: StateFlow<String>

    suspend fun getBalance(): Result<Map<String, FPUserBalance>>

    fun refreshBalance()
}
