/*
 * Declares suspending reads of the balance and session wager; only the wager lookup may return
 * null.
 */
package com.jalvolia.accountplatformplayspansdk.domain.repository

import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanBalance
import com.jalvolia.accountplatformplayspansdk.domain.models.SessionWager

interface FinancialRepository {
    suspend fun currentBalance(): PlayspanBalance
    suspend fun getSessionWager(): SessionWager?
}
