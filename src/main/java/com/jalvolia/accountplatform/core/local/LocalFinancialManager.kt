/*
 * Provides a Compose composition local for APFinancialManager whose fallback object is built
 * without error but throws NotImplementedError once balances or either launch method is used, so
 * composables reading it must sit under a provider that supplies a real manager.
 */
package com.jalvolia.accountplatform.core.local

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.finance.domain.model.AccountPageBalances
import kotlinx.coroutines.flow.StateFlow

/**
 * staticCompositionLocalOf suits a rarely changed value, since providing a new one recomposes the
 * whole subtree.
 */
val localFinancialManager = staticCompositionLocalOf<APFinancialManager> {
    object: APFinancialManager {
        override val balances: StateFlow<AccountPageBalances>
            get() = throw NotImplementedError("APFinancialManager.balances not implemented")

        override fun launchDeposit(activity: FragmentActivity) {
            throw NotImplementedError("APFinancialManager.launchDeposit not implemented")
        }

        override fun launchWithdraw(activity: FragmentActivity) {
            throw NotImplementedError("APFinancialManager.launchWithdraw not implemented")
        }
    }
}
