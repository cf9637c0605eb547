/*
 * Gives a composable the user's total balance, read from the financial platform view model's
 * balance stream. The stream is collected with lifecycle awareness, so each new emission
 * recomposes the caller.
 */
package com.jalvolia.casino.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import java.math.BigDecimal

class UserBalance {

    /**
     * The default model resolves from the nearest ViewModelStoreOwner and throws if none is
     * provided.
     */
    @Composable
    fun getUserTotalBalance(
        model: FinancialPlatformAppViewModel = hiltViewModel(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        )
    ) : BigDecimal{
        val balance by model.balanceStream.collectAsStateWithLifecycle()
        // Any result that is not a Balance yields zero. The explicit cast is needed because a
        // delegated property cannot be smart-cast.
        val totalBalance = when (balance) {
            is BalanceResult.Balance -> {
                (balance as BalanceResult.Balance).totalBalance
            }

            else -> BigDecimal(0)
        }
        return totalBalance
    }
}
