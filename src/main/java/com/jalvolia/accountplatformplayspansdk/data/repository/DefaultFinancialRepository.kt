/*
 * Implements FinancialRepository by splitting work between two sources. The current balance comes
 * from the financial manager. The session wager is fetched from the session info endpoint and
 * mapped to the domain model.
 */
package com.jalvolia.accountplatformplayspansdk.data.repository

import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient
import com.jalvolia.accountplatformplayspansdk.data.extension.toSessionWager
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanBalance
import com.jalvolia.accountplatformplayspansdk.domain.models.SessionWager
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager
import com.jalvolia.networking.calladapter.getValue

internal class DefaultFinancialRepository(
    private val client: EncoreApiClient,
    private val financialManager: PlayspanFinancialManager
) : FinancialRepository {
    override suspend fun currentBalance(): PlayspanBalance {
        return financialManager.currentBalance()
    }

    override suspend fun getSessionWager(): SessionWager? {
        // When getValue produces null the mapping is skipped and null is returned.
        return client.service().sessionInfo().getValue()?.toSessionWager()
    }

}
