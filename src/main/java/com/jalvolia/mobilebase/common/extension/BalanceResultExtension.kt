/*
 * Turns an SDK balance result into account-page balances and converts the amounts to Double.
 */
package com.jalvolia.mobilebase.common.extension

import com.jalvolia.accountplatform.accountpage.finance.domain.model.AccountPageBalances
import com.jalvolia.financialplatformsdk.balance.BalanceResult

internal fun BalanceResult.toAccountPageBalances(): AccountPageBalances {
    return when (this) {
        is BalanceResult.Balance -> {
            // Frequent player points become the crowns balance.
            AccountPageBalances(
                playableBalance = this.playableAmount.toDouble(),
                currencyCode = this.currencyCode,
                crownsBalance = this.frequentPlayerPoints.toDouble()
            )
        }

        else -> {
            // Any result other than Balance marks both the playable and the crowns balance as
            // failed to load.
            AccountPageBalances(
                playableBalanceLoadError = true,
                crownsBalanceLoadError = true
            )
        }
    }
}
