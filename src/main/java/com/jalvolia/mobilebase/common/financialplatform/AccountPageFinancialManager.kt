/*
 * Adapts the financial platform SDK to the account page's financial interface. Deposit and
 * withdraw open the configured URIs through the navigation manager, and balances come from the
 * SDK's balance stream mapped into account-page balances.
 */
package com.jalvolia.mobilebase.common.financialplatform

import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.finance.domain.model.AccountPageBalances
import com.jalvolia.financialplatformsdk.FinancialPlatformManager
import com.jalvolia.financialplatformsdk.FinancialPlatformSdk
import com.jalvolia.mobilebase.common.extension.toAccountPageBalances
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.onedk.redux.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

class AccountPageFinancialManager(
    private val navigationManager: NavigationManager,
    private val depositUri: String,
    private val withdrawUri: String,
    private val manager: () -> FinancialPlatformManager = { FinancialPlatformSdk.financialPlatformManager },
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : APFinancialManager {
    // Scope in which the mapped balance flow runs, on the injected dispatcher, which is IO by
    // default.
    private val scope = CoroutineScope(dispatcher)

    override fun launchDeposit(activity: FragmentActivity) {
        navigationManager.navigate(depositUri)
    }

    override fun launchWithdraw(activity: FragmentActivity) {
        navigationManager.navigate(withdrawUri)
    }

    // The getter calls manager() and builds a new mapped flow on every read, so each read yields a
    // separate flow.
    override val balances: StateFlow<AccountPageBalances>
        get() = manager().balanceStream.map(scope) { it.toAccountPageBalances() }
}
