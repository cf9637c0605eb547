package com.jalvolia.accountplatformplayspansdk.manager

import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanBalance

/**
 * currentBalance suspends, so it must be called from a coroutine.
 */
interface PlayspanFinancialManager {
    /**
     * Fetches the current Playspan balance.
     *
     * @return a [PlayspanBalance] containing the user's current balance details
     */
    suspend fun currentBalance(): PlayspanBalance
}
